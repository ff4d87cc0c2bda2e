package seldanor;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Image helpers for icons. */
class ImageUtil {

    /**
     * Returns a greyed-out copy of an icon (for a disabled button): each pixel turned to its grey
     * level, its opacity multiplied by the given factor (0..1). A null icon gives null.
     */
    static Icon disable(Icon icon, float opacity) {
        if (icon == null) {
            return null;
        }
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        if (width <= 0 || height <= 0) {
            return icon;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = image.getRGB(x, y);
                int alpha = Math.round(((argb >>> 24) & 0xff) * opacity);
                int grey = (int) Math.round(0.299 * ((argb >> 16) & 0xff) + 0.587 * ((argb >> 8) & 0xff)
                        + 0.114 * (argb & 0xff));
                image.setRGB(x, y, (alpha << 24) | (grey << 16) | (grey << 8) | grey);
            }
        }
        return new ImageIcon(image);
    }
}
