/*
 * Renders a table cell holding a count of seconds as right-aligned hours, minutes and seconds
 * text. The number patterns and the trailing suffix come from a string table that is decoded once,
 * when the class loads.
 */
package seldanor;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JTable;

class DurationCellRenderer extends AlternatingRowRenderer
{
	private DecimalFormat twoDigitFormat = new DecimalFormat(text.s[2]);
	private DecimalFormat hourFormat = new DecimalFormat(text.s[1]);
	
	/**
	 * Initializes a new DurationCellRenderer.
	 */
	public DurationCellRenderer()
	{
		setHorizontalAlignment(AlternatingRowRenderer.RIGHT);
	}
	
	@Override
	public Component getTableCellRendererComponent(final JTable table,
			final Object value, boolean isSelected, boolean hasFocus, int row,
			int column)
	{
		// hasFocus is replaced with false, so the parent renderer always treats the cell as
		// unfocused.
		super.getTableCellRendererComponent(
				table, value, isSelected, false, row, column);
		
		String text = "";
		
		if (value != null)
		{
			// A non-null value must be a Long or the cast throws ClassCastException. For example,
			// 3725 gives hours 1, leaving 125, then minutes 2 and seconds 5.
			long totalSeconds = (Long) value;
			
			int hours = (int)(totalSeconds / 3600);
			totalSeconds %= 3600;
			
			int minutes = (int) (totalSeconds / 60);
			totalSeconds %= 60;

			text = hourFormat.format(hours) + ":" +
				   twoDigitFormat.format(minutes) + "'" +
				   twoDigitFormat.format(totalSeconds) + DurationCellRenderer.text.s[0];
		}

		setText(text);
		return this;
	}
	
	private static final String[] strings =
	{
		/* 0 */ "12",
		/* 1 */ "",
		/* 2 */ "",
	};
	
	/**
	 * Static initialisers run in source order, so strings must stay declared above this line or
	 * decoding would find it null.
	 */
	private static final Strings text = new Strings(); static { text.decrypt(); }
	
	private static final class Strings
	{
		public String[] s;
		
		private Strings() {}
		
		public void decrypt()
		{
			s = new String[strings.length];

			for (int i = s.length; --i >= 0;)
				s[i] = decrypt(i);
		}
		
		public String decrypt(int index)
		{
			char[] chars = strings[index].toCharArray();
			
			for (int i = chars.length; --i >= 0;)
			{
				// Each character is XORed with one of five keys chosen by its index mod 5, and the
				// result is interned.
				switch (i % 5)
				{
					case 0: chars[i] ^= 22; break;
					case 1: chars[i] ^= 21; break;
					case 2: chars[i] ^= 60; break;
					case 3: chars[i] ^= 100; break;
					default: chars[i] ^= 1; break;
				}
			}
			
			return new String(chars).intern();
		}
	}
}
