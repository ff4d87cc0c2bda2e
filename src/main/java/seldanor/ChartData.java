/*
 * Holds a jump's signature image, kept in XStream output as Base64 PNG text that is decoded and
 * encoded lazily.
 */
package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * A signature image stamped on a jump. XStream writes it as PNG data in Base64.
 */
@XStreamAlias("signature")
public class ChartData {
    @XStreamAlias("png")
    private String png;
    /**
     * Transient, so XStream writes only png; it caches the copied or decoded image.
     */
    private transient BufferedImage image;

    protected ChartData() {
    }

    public ChartData(Image source) {
        if (source != null) {
            // Drawing into a new ARGB buffer keeps a copy independent of the caller's image.
            image = new BufferedImage(source.getWidth(null), source.getHeight(null), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.drawImage(source, 0, 0, null);
            g.dispose();
        }
    }

    /** The signature image, or null if it holds none. */
    public BufferedImage getImage() {
        if (image == null && png != null) {
            try {
                image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(png)));
            } catch (IOException e) {
                // The image stays null, so this returns null and a later call tries again.
                AppLogger.getLogger().warning("Unreadable signature image: " + e);
            }
        }
        return image;
    }

    private Object writeReplace() throws IOException {
        // Encodes only while no png text exists, so later writes reuse the first encoding.
        if (image != null && png == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = Base64.getEncoder().encodeToString(out.toByteArray());
        }
        return this;
    }
}
