/*
 * Updates the owner's status label when a watched property changes. It writes the new integer
 * count followed by a singular or plural suffix taken from the key table.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;

class StatusLabelListener implements PropertyChangeListener {

    final MainWindow owner;

    StatusLabelListener(MainWindow owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        JLabel label = MainWindow.getStatusLabel(owner);
        // The new value is cast to Integer and unboxed, so a null value throws
        // NullPointerException and any other type throws ClassCastException.
        int count = (Integer) event.getNewValue();
        // Example: a count of 1 picks strings[0], while 0 or 2 picks strings[1]; the suffix is
        // appended straight after the number.
        label.setText(count + (count == 1 ? strings[0] : strings[1]));
    }
    private static final String[] strings;

    static {
        String[] data = new String[2];
        data[0] = decode("");
        data[1] = decode("");
        strings = data;
    }

    // Restores an obfuscated string constant.
    private static String decode(String raw) {
        // XORs each char with a mask chosen by its index modulo 5, then interns the result so
        // equal strings share one instance.
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 5;
                    break;
                case 1:
                    mask = 52;
                    break;
                case 2:
                    mask = 21;
                    break;
                case 3:
                    mask = 42;
                    break;
                default:
                    mask = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
