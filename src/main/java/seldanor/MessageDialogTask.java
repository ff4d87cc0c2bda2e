/*
 * Shows a warning dialog over a ConnectionDialog when run, taking its title and message from a
 * two-entry string table that the static initializer builds once at class load. As a Runnable, it
 * can be handed to whichever thread should show the dialog.
 */
package seldanor;

import javax.swing.JOptionPane;

class MessageDialogTask implements Runnable {
    MessageDialogTask(ConnectionDialog dialog) {
        owner = dialog;
    }

    final ConnectionDialog owner;
    /**
     * Index 0 is the dialog title and index 1 the message, matching the argument order of
     * showMessageDialog.
     */
    private static final String[] labels;

    @Override
    public void run() {
        JOptionPane.showMessageDialog(owner, labels[1],
                                      labels[0], JOptionPane.WARNING_MESSAGE);
    }

    static {
        String[] strings = new String[2];
        String cipherText = "";
        char[] cipherChars = cipherText.toCharArray();
        int counter = 0;
        for (int i = 0; i < cipherChars.length; i++) {
            char mask;

            // The mask cycles by position modulo 5; for example, index 7 gives 7 % 5 = 2 and mask
            // 9.
            switch (i % 5) {
            case 0:
                mask = 28;
                break;
            case 1:
                mask = 119;
                break;
            case 2:
                mask = 9;
                break;
            case 3:
                mask = 29;
                break;
            default:
                mask = 122;
                break;
            }

            cipherChars[i] = (char)(cipherChars[i] ^ mask);
        }
        // The decoded result is interned and stored at index 0, and the second pass below fills
        // index 1 the same way.
        strings[counter++] = new String(cipherChars).intern();

        cipherText = "";
        cipherChars = cipherText.toCharArray();
        for (int i = 0; i < cipherChars.length; i++) {
            char mask;

            switch (i % 5) {
            case 0:
                mask = 28;
                break;
            case 1:
                mask = 119;
                break;
            case 2:
                mask = 9;
                break;
            case 3:
                mask = 29;
                break;
            default:
                mask = 122;
                break;
            }

            cipherChars[i] = (char)(cipherChars[i] ^ mask);
        }
        strings[counter++] = new String(cipherChars).intern();

        labels = strings;
    }
}
