/*
 * Toggle button that never holds keyboard focus: mouse presses don't request it and focus
 * traversal passes over it.
 */
package seldanor;

import javax.swing.Icon;
import javax.swing.JToggleButton;

public class NonFocusableToggleButton extends JToggleButton {
    private static final long serialVersionUID = -923505227830000459L;

    public NonFocusableToggleButton() {
        setRequestFocusEnabled(false);
    }

    public NonFocusableToggleButton(Icon icon) {
        super(icon);
        setRequestFocusEnabled(false);
    }

    /**
     * Both focus queries are overridden because requestFocusEnabled alone only affects
     * mouse-initiated focus.
     */
    @Override
    public boolean isFocusTraversable() {
        return false;
    }

    @Override
    public boolean isFocusable() {
        return false;
    }
}
