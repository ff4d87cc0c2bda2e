package seldanor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The signature bitmap of the signature stamp ({@link PixelEditorDialog}): 160 x 80 pixels drawn
 * black on white a pixel at a time, shown enlarged by a zoom of 1 to 5, with undo of each saved
 * state. The signer (primary text) and the rest of the signer's entry (secondary text) are
 * written under the drawing. As a {@link ChartData} it is the signature stamped on the jumps: its
 * image at zoom 1.
 */
class ImageEditor extends ChartData {

    static final int WIDTH = 160;
    static final int HEIGHT = 80;

    private BufferedImage bitmap = blank();
    private final Deque<BufferedImage> previousStates = new ArrayDeque<BufferedImage>();
    private String primaryText = "";
    private String secondaryText = "";

    private static BufferedImage blank() {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.dispose();
        return image;
    }

    /** The empty drawing at zoom 1. */
    BufferedImage getInitialImage() {
        return getImage(1);
    }

    /** The signature at zoom 1. */
    @Override
    public BufferedImage getImage() {
        return getImage(1);
    }

    /** The drawing enlarged by the zoom, with the signer's texts under it. */
    BufferedImage getImage(int zoom) {
        BufferedImage image = new BufferedImage(WIDTH * zoom, HEIGHT * zoom, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.drawImage(bitmap, 0, 0, WIDTH * zoom, HEIGHT * zoom, null);
        g.setColor(Color.black);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 9 * zoom));
        g.drawString(primaryText, 2 * zoom, (HEIGHT - 13) * zoom);
        g.drawString(secondaryText, 2 * zoom, (HEIGHT - 3) * zoom);
        g.dispose();
        return image;
    }

    /** Blackens the pixel under the point of the drawing shown at the zoom. */
    void paintAt(Point point, int zoom) {
        int x = point.x / zoom;
        int y = point.y / zoom;
        if (x >= 0 && y >= 0 && x < WIDTH && y < HEIGHT) {
            bitmap.setRGB(x, y, Color.black.getRGB());
        }
    }

    /** Keeps the drawing as it is now, for {@link #undo()}. */
    void saveState() {
        BufferedImage copy = blank();
        copy.setData(bitmap.getData());
        previousStates.push(copy);
    }

    /** Goes back to the last saved state. */
    void undo() {
        if (!previousStates.isEmpty()) {
            bitmap = previousStates.pop();
        }
    }

    /** The state {@link #undo()} goes back to, or null if there is none. */
    BufferedImage getPreviousState() {
        return previousStates.peek();
    }

    void setPrimaryText(String text) {
        primaryText = text;
    }

    void setSecondaryText(String text) {
        secondaryText = text;
    }
}
