/*
 * Runnable that shows a warning dialog over the settings dialog; its two texts are built once,
 * when the class is loaded.
 */
package seldanor;

import javax.swing.JOptionPane;

class WarningDialogTask implements Runnable {
    final SettingsDialog4 owner;
    /**
     * Index 0 is passed to showMessageDialog as the dialog title and index 1 as the message.
     */
    private static final String[] messages;

    // Decodes the XOR-obfuscated message strings.
    static {
        String[] strings = new String[2];
        String[] encoded = {"", ""};
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            while (position < chars.length) {
                int key;
                // The key cycles through five values by position: characters 0, 5 and 10 use 69,
                // characters 1 and 6 use 24, and so on.
                switch (position % 5) {
                    case 0:
                        key = 69;
                        break;
                    case 1:
                        key = 24;
                        break;
                    case 2:
                        key = 90;
                        break;
                    case 3:
                        key = 58;
                        break;
                    default:
                        key = 67;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            }
            // Interned, so equal texts share one instance.
            strings[index] = new String(chars).intern();
        }
        messages = strings;
    }

    WarningDialogTask(SettingsDialog4 dialog) {
        this.owner = dialog;
    }

    @Override
    public void run() {
        // showMessageDialog is modal, so run returns only after the user dismisses the warning.
        JOptionPane.showMessageDialog(this.owner, messages[1], messages[0], JOptionPane.WARNING_MESSAGE);
    }
}
