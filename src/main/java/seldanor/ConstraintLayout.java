package seldanor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * ConstraintLayout is a simple <code>LayoutManager</code> that allows the
 * layout to be controlled using the <tt>CellBounds</tt> object.
 *
 * The layout maintains a hashtable that maps components to their
 * <tt>CellBounds</tt> object. It then uses information in them to position
 * the components in the container.
 */
public class ConstraintLayout implements LayoutManager2, Serializable {

    /** ConstraintLayout is serializable, so need this! */
    static final long serialVersionUID = -1919857869177070440L;
    
    /** Hashtable of components and their <tt>CellBounds</tt> objects. */
    protected Hashtable constraints  = new Hashtable();

    /**
     * Not supported in this implementation.
     *
     * @param name      the name under which to store the component
     * @param comp      the component to be added
     * @throws IllegalArgumentException always
     */
    @Override
    public void addLayoutComponent(String name, Component comp) {
        // Components must be added with a CellBounds constraint, since a name carries no position,
        // so this overload always rejects.
        throw new IllegalArgumentException();
    }

    /**
     * Removes the component from the list of constraints.
     *
     * @param comp      the component to be removed
     */
    @Override
    public void removeLayoutComponent(Component comp) {
        // Removing a component that was never registered leaves the table unchanged.
        constraints.remove(comp);
    }

    /**
     * Calculates the preferred size for all the components in the container.
     *
     * @param comp      the container to lay out
     */
    @Override
    public Dimension preferredLayoutSize(Container comp) {
        // The size is the farthest right and bottom edge reached by any component, measured from
        // the origin. For example, x = 10 with width -1 and a preferred width of 40 gives 50. With
        // no components the result is 0 x 0.
        int width  = 0;
        int height = 0;
        // Hashtable order is unspecified, which is harmless here because only maxima are kept.
        Enumeration   e    = constraints.keys();
        while (e.hasMoreElements()) {
            Component  c    = (Component)e.nextElement();
            CellBounds cb   = (CellBounds)constraints.get(c);
            Dimension  size = c.getPreferredSize();

            // Set default size for component when no width is defined
            int w = cb.getWidth();
            if (w == -1) w = size.width;

            // Set default size for component when no height is defined
            int h = cb.getHeight();
            if (h == -1) h = size.height;

            // Find the preferred dimensions
            if ((cb.x + w)        > width)  width  = cb.x + w;
            if ((cb.y + h)        > height) height = cb.y + h;
        }
        return new Dimension(width, height);
    }

    /**
     * Calculate the workable minimum size for all the component in the
     * container.
     *
     * @param comp      the container to lay out
     */
    @Override
    public Dimension minimumLayoutSize(Container comp) {
        // This is the same as the preferred size except that -1 dimensions use the minimum size.
        // Explicit widths and heights count unchanged, so both results can match.
        int width  = 0;
        int height = 0;
        Enumeration   e    = constraints.keys();
        while (e.hasMoreElements()) {
            Component c     = (Component)e.nextElement();
            CellBounds cb   = (CellBounds)constraints.get(c);
            Dimension  size = c.getMinimumSize();

            // Default size for component when no width is defined
            int w = cb.getWidth();
            if (w == -1) w = size.width;

            // Default size for component when no height is defined
            int h = cb.getHeight();
            if (h == -1) h = size.height;

            // Find the minimum dimensions for the layout
            if ((cb.x + w)        > width)  width  = cb.x + w;
            if ((cb.y + h)        > height) height = cb.y + h;
        }
        return new Dimension(width, height);
    }

    /**
     * The method which recalculates and moves the components in the layout.
     *
     *
     * @param comp      the container to redo the layout for
     */
    @Override
    public void layoutContainer(Container comp) {
        // Each component is placed at its absolute position, and -1 dimensions take the preferred
        // size. The container's current size never limits placement, so components may extend past
        // its edges.
        Enumeration   e    = constraints.keys();
        while (e.hasMoreElements()) {
            // Only components registered through addLayoutComponent are moved.
            Component c     = (Component)e.nextElement();
            CellBounds cb   = (CellBounds)constraints.get(c);
            Dimension  size = c.getPreferredSize();

            int width  = cb.getWidth();
            if (width == -1) width = size.width;

            int height = cb.getHeight();
            if (height == -1) height = size.height;

            c.setBounds(cb.x, cb.y, width, height);
        }
    }

    /**
     * Used to store the component and its layout information. The constraint
     * parameter must be a <tt>CellBounds</tt> object that contains the
     * positioning information to be used in the layout.
     *
     * @param comp          the component to be added
     * @param constraints   information about where to place the component within
     *                      the layout
     */
    @Override
    public void addLayoutComponent(Component comp, Object constraints) {
        // Any other constraint type, including null, throws. Adding a component again replaces its
        // earlier bounds.
        if (constraints instanceof CellBounds)
            this.constraints.put(comp, constraints);
        else
            throw new IllegalArgumentException();
    }

    /**
     * Returns the largest possible layout size for this layout manager.
     *
     * @param target    the container to search through
     */
    @Override
    public Dimension maximumLayoutSize(Container target) {
        // The layout imposes no upper bound.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
    
    /**
     * Returns the alignment along the x axis.  This specifies how the
     * component would like to be aligned relative to other components.
     * The value should be a number between 0 and 1 where 0 represents
     * alignment along the origin, 1 is aligned the furthest away from
     * the origin, 0.5 is centered, etc.
     */
    @Override
    public float getLayoutAlignmentX(Container target) {
        // A value of 0 aligns the layout with the origin.
        return 0.0f;
    }

    /**
     * Returns the alignment along the y axis.  This specifies how the
     * component would like to be aligned relative to other components.
     * The value should be a number between 0 and 1 where 0 represents
     * alignment along the origin, 1 is aligned the furthest away from
     * the origin, 0.5 is centered, etc.
     */
    @Override
    public float getLayoutAlignmentY(Container target) {
        return 0.0f;
    }

    /**
     * Invalidates the layout, indicating that if the layout manager
     * has cached information it should be discarded.
     */
    @Override
    public void invalidateLayout(Container target) {
    }
}
