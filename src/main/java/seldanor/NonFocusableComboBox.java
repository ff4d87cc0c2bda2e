/*
 * Combo box that never holds keyboard focus: clicks don't request it and focus traversal skips it.
 */
package seldanor;

import java.util.Vector;

import javax.swing.JComboBox;

public class NonFocusableComboBox extends JComboBox {
    private static final long serialVersionUID = 9110650882898663220L;

    public NonFocusableComboBox(Vector items) {
        super(items);
        setRequestFocusEnabled(false);
    }

    public NonFocusableComboBox() {
        setRequestFocusEnabled(false);
    }

    /**
     * The older form of the isFocusable query; both are overridden so either path says no.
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
