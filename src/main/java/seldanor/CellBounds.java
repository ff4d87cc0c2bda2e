package seldanor;

/**
 * Constraint of {@link ConstraintLayout}: the position of a component and its size, where a
 * width or height of -1 means the component's own (preferred or minimum) size.
 */
public class CellBounds {

    public int x;
    public int y;
    private final int width;
    private final int height;

    public CellBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
