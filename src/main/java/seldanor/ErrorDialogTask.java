/*
 * Runnable that shows a warning message box over the options dialog, using two decoded constants
 * as its text.
 */
package seldanor;

import javax.swing.JOptionPane;

class ErrorDialogTask implements Runnable {
    final OptionsDialog owner;
    private static final String[] strings;

    static {
        // XOR-decodes the string constants
        String[] strArr = new String[2];
        // i picks the slot for the string just decoded: each pass XORs one literal with a five-key
        // cycle indexed by character position modulo 5, stores it, then loads the next literal,
        // until the default case fills the last slot and leaves.
        int i = 0;
        String s = "";
        decode:
        while (true) {
            char[] cArr = s.toCharArray();
            int length = cArr.length;
            int i2 = 0;
            while (length > i2) {
                char c = cArr[i2];
                cArr[i2] = (char) ((i2 % 5 != 0 ? i2 % 5 != 1 ? i2 % 5 != 2 ? i2 % 5 != 3 ? 115 : 59 : 46 : 28 : 120) ^ c);
                i2++;
            }
            s = new String(cArr).intern();
            switch (i) {
                case 0:
                    strArr[0] = s;
                    s = "";
                    i = 1;
                    break;
                default:
                    strArr[1] = s;
                    break decode;
            }
        }
        strings = strArr;
    }

    ErrorDialogTask(OptionsDialog optionsDialog) {
        this.owner = optionsDialog;
    }

    @Override
    public void run() {
        // strings[0] is the message and strings[1] the window title; the owner places the box.
        JOptionPane.showMessageDialog(this.owner, strings[0], strings[1], JOptionPane.WARNING_MESSAGE);
    }
}
