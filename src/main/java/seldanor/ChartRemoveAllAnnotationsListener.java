/*
 * Removes every annotation of the panel's model after a yes/no confirmation, then marks the panel
 * as modified and refreshes the logbook table. The dialog's title and message come from a string
 * table built once in the static initializer.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ChartRemoveAllAnnotationsListener implements ActionListener {

    private static final String[] strings;
    final JumpChartPanel window;

    ChartRemoveAllAnnotationsListener(JumpChartPanel window) {
        super();
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // A null annotation list means nothing to remove, so no dialog is shown.
        if (window.getModel().getAnnotations() == null)
            return;
        int answer = JOptionPane.showConfirmDialog(window, strings[1], strings[0], JOptionPane.YES_NO_OPTION);
        // Any answer but Yes, including closing the dialog, leaves the annotations as they are.
        if (answer != JOptionPane.YES_OPTION)
            return;
        window.getModel().removeAnnotations();
        window.setModified(true);
        LogbookModel.getInstance().refresh();
    }

    static {
        String[] decoded = new String[2];
        decoded[0] = decode("");
        decoded[1] = decode("");
        strings = decoded;
    }

    // Strings are stored XOR-masked with a five-character key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 94;
                    break;
            }
            // Each character is XORed with one of five keys chosen by its index mod 5; index 7,
            // for example, takes key 114.
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }
}
