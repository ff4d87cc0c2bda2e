/*
 * Shows one image at its natural size inside a borderless panel, centred whenever the panel has
 * room to spare. setImage stores the picture, shrinking it first when it exceeds the screen minus
 * a margin, and sizes the panel to match. paintComponent later draws whatever setImage stored.
 * With Settings.guard at zero, a null source clears the image and resets the panel to a fixed
 * default size.
 */
package seldanor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.imgscalr.Scalr;

class ImagePanel extends JPanel {
	protected BufferedImage image;

	public ImagePanel() {
		setBorder(new EmptyBorder(0, 0, 0, 0));
	}

	@Override
	public void paintComponent(Graphics g) {
		int guard = Settings.guard;
		super.paintComponent(g);
		if (image == null) {
			return;
		}
		// Drawing goes to a copy of the Graphics, which is disposed at the end so nothing done
		// here carries over to later painting; e.g. a 500-wide view and a 300-wide image give dx =
		// 100, so x moves from the inset to 100.
		Graphics2D g2d = (Graphics2D) g.create();
		Insets insets = getInsets();
		double viewWidth = getWidth() - insets.left - insets.right;
		double viewHeight = getHeight() - insets.top - insets.bottom;
		double x = insets.left;
		double y = insets.top;
		double w = image.getWidth();
		double h = image.getHeight();
		double dx = (viewWidth - w) / 2;
		double dy = (viewHeight - h) / 2;
		if (guard == 0) {
			// centre the image when it is smaller than the visible area
			if (dx > x) {
				x = dx;
			}
			if (dy > y) {
				y = dy;
			}
			g2d.drawImage(image, (int) (x), (int) (y), image.getWidth(),
					image.getHeight(), this);
		}
		g2d.dispose();
	}

	public void setImage(BufferedImage source) {
		int guard = Settings.guard;
		if (guard != 0 || source != null) {
			// The limit is the screen size less 40 horizontally and 100 vertically; an image
			// inside both limits is kept as is.
			if (source.getWidth() <= Toolkit.getDefaultToolkit()
					.getScreenSize().width - 40
					&& (guard != 0 || source.getHeight() <= Toolkit
							.getDefaultToolkit().getScreenSize().height - 100)) {
				image = source;
			}
			else {
				// AUTOMATIC keeps the aspect ratio, so on a 1920x1080 screen a 2000x900 image fits
				// the 1880x980 box as 1880x846.
				image = Scalr.resize(source, Scalr.Method.QUALITY, Scalr.Mode.AUTOMATIC, Toolkit
						.getDefaultToolkit().getScreenSize().width - 40,
						Toolkit.getDefaultToolkit().getScreenSize().height
								- 100);
				if (guard != 0) {
					image = source;
				}
			}
			Dimension size = new Dimension(image.getWidth(), image.getHeight());
			if (guard == 0) {
				setSize(size);
				setPreferredSize(size);
				return;
			}
		}
		// Reached for a null source when guard is zero, leaving an empty 180x200 panel.
		Dimension size = new Dimension(DEFAULT_W, DEFAULT_H);
		image = null;
		setSize(size);
		setPreferredSize(size);
	}

	private static final int DEFAULT_W = 180;
	private static final int DEFAULT_H = 200;
}
