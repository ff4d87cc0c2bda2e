/*
 * A Swing action that, on every trigger, fires a change through the shared PropertyChangeRegistry.
 * The action itself is the source, the property name is decoded once at class load, and the value
 * is -1. The stored owner view is not read here.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DecrementAction extends AbstractAction {
    final ActionOwnerView owner;
    private static final String strings = decode("");

    DecrementAction(ActionOwnerView owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event argument and the owner's state are not checked, so each trigger sends the same
        // -1 value.
        PropertyChangeRegistry.getInstance().firePropertyChange(this, strings, -1);
    }

    // XOR with a repeating five-value key
    private static String decode(String encoded) {
        // The key repeats every five chars: index 5 wraps to case 0 and uses key 20 again.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 20;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
