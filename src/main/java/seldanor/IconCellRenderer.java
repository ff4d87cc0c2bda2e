/*
 * Table cell renderer that keeps its parent's row styling but shows no text. In place of the text
 * it draws a small check mark, only for Boolean.TRUE values.
 */
package seldanor;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Renderer of yes/no cells: a check mark for true, an empty cell otherwise.
 */
@SuppressWarnings("serial")
class IconCellRenderer extends AlternatingRowRenderer {

	/**
	 * One stateless icon instance is shared by every cell.
	 */
	private static final Icon CHECK_ICON = new CheckIcon();

	IconCellRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// The value is replaced by an empty string so the cell carries no text.
		super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
		// Any value other than Boolean.TRUE, including null or the string "true", leaves the cell
		// without an icon.
		setIcon(Boolean.TRUE.equals(value) ? CHECK_ICON : null);
		return this;
	}

	/** A check mark drawn in the renderer's foreground colour. */
	private static class CheckIcon implements Icon {
		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			// Draws on a copy of the graphics so the hint, colour and stroke changes do not reach
			// the caller; the copy is disposed afterwards.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(c.getForeground());
			g2.setStroke(new BasicStroke(2f));
			// Two strokes inside the 10 by 10 box: down from (1,5) to (4,8), then up to (9,1).
			g2.drawPolyline(new int[] { x + 1, x + 4, x + 9 }, new int[] { y + 5, y + 8, y + 1 }, 3);
			g2.dispose();
		}

		@Override
		public int getIconWidth() {
			return 10;
		}

		@Override
		public int getIconHeight() {
			return 10;
		}
	}
}
