/*
 * Rewrites the MainWindow status label on each property change. When the event's new value exceeds
 * 1, the label shows that number followed by one suffix. Otherwise it shows LogbookModel's current
 * row count followed by a singular or plural suffix.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;

class RowCountLabelUpdater implements PropertyChangeListener {
    final MainWindow owner;

    RowCountLabelUpdater(MainWindow owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        JLabel label = MainWindow.getStatusLabel(owner);
        // The new value must be a non-null Integer, because the cast unboxes it.
        if ((int) e.getNewValue() > 1) {
            // For example, a new value of 3 produces "3" followed by strings[2].
            label.setText( e.getNewValue() + strings[2]);
            return;
        }
        // For a new value of 1 or less, the event value is dropped and the model count is used
        // instead: a count of 1 picks strings[1], and any other count, including 0, picks
        // strings[0].
        label.setText(LogbookModel.getInstance().getRowCount() + ((LogbookModel.getInstance().getRowCount() == 1) ? strings[1] : strings[0]));
    }
    private static final String[] strings = decodeStrings();

    /**
     * The three suffixes are decoded in index order, and indexes 0 to 2 match their uses in
     * propertyChange.
     */
    private static String[] decodeStrings() {
        String[] result = new String[3];
        result[0] = decode("");
        result[1] = decode("");
        result[2] = decode("");
        return result;
    }

    // XOR with a repeating five-value key
    private static String decode(String encoded) {
        // The key cycles by index mod 5; for example, index 3 uses key 69 and index 8 does too.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
