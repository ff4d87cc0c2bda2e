package seldanor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

class SeparatedIcon implements Icon {

	private Icon icon;
	private boolean bordered;

	private static final String[] STRINGS;

	// strings are stored masked and unmasked when the class loads
	static {
		String[] encoded = { "", "", "" };
		STRINGS = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			STRINGS[n] = decode(encoded[n]);
		}
	}

	private static String decode(final String encoded) {
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int mask;
			switch (n % 5) {
			case 0:
				mask = 15;
				break;
			case 1:
				mask = 116;
				break;
			case 2:
				mask = 61;
				break;
			case 3:
				mask = 97;
				break;
			default:
				mask = 71;
				break;
			}
			chars[n] = (char) (chars[n] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Wraps the given icon.
	 *
	 * @param icon
	 *            the icon to wrap
	 * @param bordered
	 *            <code>true</code> if separator lines should be drawn next to
	 *            the icon.
	 */
	public SeparatedIcon(final Icon icon, final boolean bordered) {

		// load the shared arrow icon once
		if (SelectorArrowIcon.arrowIcon() == null) {
			SelectorArrowIcon
					.setArrowIcon(new ImageIcon(this
							.getClass()
							.getResource(
									STRINGS[0])));
		}

		this.icon = icon;
		this.bordered = bordered;
	}
	
	public void paintIcon(final Component component, final Graphics graphics,
			final int x, final int y) {

		final int dh = (getIconHeight() - this.icon.getIconHeight()) / 2;
		this.icon.paintIcon(component, graphics, x, y + dh);

		final int dh2 = (getIconHeight() - SelectorArrowIcon.arrowIcon()
				.getIconHeight()) / 2;
		SelectorArrowIcon.arrowIcon().paintIcon(component, graphics, x + 6
						+ this.icon.getIconWidth(),
				y + dh2);

		if (bordered) {
			/**
			 * border colors come from the UI defaults; if either is missing
			 * both fall back to lighter and darker versions of the
			 * component's background color.
			 */
			Color c1 = UIManager.getColor(STRINGS[2]);
			Color c2 = UIManager.getColor(STRINGS[1]);
			if (null == c1 || null == c2) {
				c1 = component.getBackground().brighter();
				c2 = component.getBackground().darker();
			}

			/**
			 * draw the separator lines in the icon.
			 */
			if (null != c1 && null != c2) {
				graphics.setColor(c1);
				graphics.drawLine(x + this.icon.getIconWidth() + 1, y, x
						+ this.icon.getIconWidth() + 1, y + getIconHeight());

				graphics.setColor(c2);
				graphics.drawLine(x + this.icon.getIconWidth() + 2, y, x
						+ this.icon.getIconWidth() + 2, y + getIconHeight());
			}
		}
	}

	public int getIconWidth() {
		return this.icon.getIconWidth() + 6
				+ SelectorArrowIcon.arrowIcon().getIconWidth();
	}

	public int getIconHeight() {
		return Math.max(this.icon.getIconHeight(), SelectorArrowIcon.arrowIcon()
				.getIconHeight());
	}

}
