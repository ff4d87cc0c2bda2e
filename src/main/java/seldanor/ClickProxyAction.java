/*
 * An Action that forwards its invocation to the owner's excludedComponent by calling doClick on it
 * when it is an AbstractButton; any other component, or null, makes it do nothing.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

class ClickProxyAction extends AbstractAction {
    final BusyOverlay owner;

    private static final String[] STRINGS;

    // strings are stored masked and unmasked when the class loads
    static {
        String[] encoded = { "", "" };
        STRINGS = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            STRINGS[n] = decode(encoded[n]);
        }
    }

    /**
     * Reverses the masking by XORing each character with one of five masks picked by its position
     * modulo 5, so position 7 uses the case 2 mask; the result is interned.
     */
    private static String decode(final String encoded) {
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 5) {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 80;
                    break;
                case 3:
                    mask = 36;
                    break;
                default:
                    mask = 14;
                    break;
            }
            chars[n] = (char) (chars[n] ^ mask);
        }
        return new String(chars).intern();
    }

    ClickProxyAction(final BusyOverlay owner) {
        this.owner = owner;
    }

    /**
     * Answers only the single key held in STRINGS[1]; every other key, including any stored
     * through putValue, reads as null.
     */
    public Object getValue(String key) {
        return key.equals(STRINGS[1]) ? STRINGS[0] : null;
    }

    public void actionPerformed(ActionEvent e) {
        if (null != this.owner.excludedComponent
                && this.owner.excludedComponent instanceof AbstractButton) {
            ((AbstractButton) this.owner.excludedComponent).doClick();
        }
    }
}
