/*
 * Renders JTable cells in colors read from UIManager on each look-and-feel update. The colors are
 * held in static fields, so every instance shares whatever the most recent updateUI call read.
 * updateUI derives translucent variants from the looked-up colors. getTableCellRendererComponent
 * then chooses a foreground and background from the table's enabled state, the cell's selection
 * and the row's parity.
 */
package seldanor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class AlternatingRowRenderer extends DefaultTableCellRenderer {
	private static Color accentColor;
	private static Color altAccentColor;
	private static Color foreground;
	private static Color background;
	private static Color selectionBackground;
	private static Color alternateBackground;
	private static Color gridColor;

	@Override
	public boolean isOpaque() {
		return true;
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// Alpha 64 of 255 gives about a quarter-opaque tint. Because the tint is only rebuilt on a
		// non-null lookup, a missing key keeps the value from an earlier call.
		accentColor = UIManager.getColor(AC[2]);
		if (accentColor != null) {
			selectionBackground = new Color(accentColor.getRed(),
					accentColor.getGreen(), accentColor.getBlue(), 64);
		}
		altAccentColor = UIManager.getColor(AC[3]);
		if (altAccentColor != null) {
			alternateBackground = new Color(
					altAccentColor.getRed(),
					altAccentColor.getGreen(),
					altAccentColor.getBlue(), 32);
		}
		foreground = UIManager.getColor(AC[0]);
		background = UIManager.getColor(AC[1]);
		// A null background ends the method early, so gridColor keeps its previous value.
		if (background == null)
			return;
		gridColor = new Color(background.getRed(),
				background.getGreen(), background.getBlue(), 32);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);
		if (table.isEnabled()) {
			if (isSelected && !isPaintingForPrint()) {
				setForeground(foreground);
				setBackground(background);
			} else {
				setForeground(accentColor);
				// Even rows (0, 2, 4) get alternateBackground and odd rows get gridColor, which
				// produces the striping.
				if (row % 2 == 0)
					setBackground(alternateBackground);
				else
					setBackground(gridColor);
			}
		} else {
			setForeground(selectionBackground);
			if (isSelected)
				setBackground(gridColor);
			else
				setBackground(alternateBackground);
		}
		// A new 3-pixel left and right padding is applied on every call, replacing whatever border
		// the superclass set for focus.
		setBorder(new EmptyBorder(0, 3, 0, 3));
		return this;
	}

	/**
	 * Holds the UIManager lookup keys; updateUI reads indexes 0 to 3.
	 */
	private static final String[] AC;

	// Decodes the XOR-masked string table.
	static {
		String[] arrayOfString = { "", "", "", "" };
		char[] key = { 27, 49, 57, 82, 14 };
		for (int i = 0; i < arrayOfString.length; i++) {
			char[] arrayOfChar = arrayOfString[i].toCharArray();
			for (int j = 0; j < arrayOfChar.length; j++) {
				// The five-entry key cycles over each string, so character 5 reuses key[0].
				arrayOfChar[j] = (char) (arrayOfChar[j] ^ key[j % 5]);
			}
			arrayOfString[i] = new String(arrayOfChar).intern();
		}
		AC = arrayOfString;
	}
}
