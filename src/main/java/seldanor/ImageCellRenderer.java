/*
 * Draws a ChartData's image inside a table cell, scaled to the cell's area within the renderer's
 * border. Text is left empty.
 */
package seldanor;

import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import org.imgscalr.Scalr;

/**
 * Table cell renderer that displays an image.
 *
 */
class ImageCellRenderer extends AlternatingRowRenderer {
	public ImageCellRenderer() {
		setHorizontalAlignment(CENTER);
	}
	@Override
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column
	) {
		// When the mode is not 0, or the value is null, the icon is cleared and no image is drawn.
		if(Settings.mode == 0) {
			// The superclass is given empty text and no focus flag, so the cell carries only the
			// icon while selection still applies.
			super.getTableCellRendererComponent(table, "", isSelected, false, row, column);
			if(value != null) {
				BufferedImage image = ((ChartData)value).getImage();
				ImageIcon icon = null;
				if(image != null) {
					int width;
					int height;
					// Available width is the cell width minus the left and right border insets.
					// For example, a 100-pixel cell with 2-pixel insets gives 96. The image is
					// scaled only when both width and height are positive.
					if((width = table.getCellRect(row, column, false).width - super.getBorder().getBorderInsets(this).left - super.getBorder().getBorderInsets(this).right) > 0) {
						if((height = table.getCellRect(row, column, false).height - super.getBorder().getBorderInsets(this).top - super.getBorder().getBorderInsets(this).bottom) > 0) {
							// Scalr's FIT_TO_HEIGHT mode scales to the target height and keeps the
							// image's aspect ratio. SPEED favours fast scaling over quality.
							icon = new ImageIcon(Scalr.resize(image, Scalr.Method.SPEED, Scalr.Mode.FIT_TO_HEIGHT, width, height));
						}
					}
				}
				setIcon(icon);
				return this;
			}
		}
		setIcon(null);
		return this;
	}
}
