package seldanor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import javax.imageio.ImageIO;
import javax.swing.TransferHandler;

/**
 * Writes an image, or the logbook's export, to a file in the format its name ends with. The image window's bars
 * use it as their transfer handler.
 */
@SuppressWarnings("serial")
class ExportWriter extends TransferHandler {

    /**
     * Writes the image to the file in the format of the file's extension (PNG without one). Without an image
     * (<code>null</code>) the logbook's jumps are exported to the file by a {@link FileExporter}.
     *
     * @return Whether the image was written (the export: that it was started).
     */
    boolean write(BufferedImage image, File file) {
        if (image == null) {
            new FileExporter(file).start();
            return true;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String format = dot > 0 && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT) : "png";
        try {
            if (ImageIO.write(image, format, file)) {
                return true;
            }
            // formats without transparency (JPEG, BMP) take the image on a white ground
            BufferedImage opaque = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = opaque.createGraphics();
            g.drawImage(image, 0, 0, Color.WHITE, null);
            g.dispose();
            return ImageIO.write(opaque, format, file);
        } catch (IOException e) {
            AppLogger.getLogger().log(Level.SEVERE, "Cannot write " + file, e);
            return false;
        }
    }
}
