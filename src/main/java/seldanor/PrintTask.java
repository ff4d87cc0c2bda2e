/*
 * Prints the shared column table while the main window shows a progress state, logs a printer
 * failure, and resets the window's printing flag once the attempt ends.
 */
package seldanor;

import java.awt.print.PrinterException;

class PrintTask implements Runnable {
    final MainWindow owner;
    private static final String[] strings;

    static {
        // XOR-decodes the string constants
        String[] strArr = new String[4];
        // Each pass decodes one literal into slot i, then loads the next literal and advances i;
        // the default case fills slot 3 and leaves, so all four slots are set before run uses
        // them.
        int i = 0;
        String s = "";
        decode:
        while (true) {
            char[] cArr = s.toCharArray();
            int length = cArr.length;
            int i2 = 0;
            while (length > i2) {
                char c = cArr[i2];
                cArr[i2] = (char) ((i2 % 5 != 0 ? i2 % 5 != 1 ? i2 % 5 != 2 ? i2 % 5 != 3 ? 44 : 52 : 107 : 11 : 94) ^ c);
                i2++;
            }
            s = new String(cArr).intern();
            switch (i) {
                case 0:
                    strArr[0] = s;
                    s = "";
                    i = 1;
                    break;
                case 1:
                    strArr[1] = s;
                    s = "";
                    i = 2;
                    break;
                case 2:
                    strArr[2] = s;
                    s = "";
                    i = 3;
                    break;
                default:
                    strArr[3] = s;
                    break decode;
            }
        }
        strings = strArr;
    }

    PrintTask(MainWindow mainWindow) {
        this.owner = mainWindow;
    }

    @Override
    public void run() {
        try {
            try {
                // strings[2] is the progress text; JTable.print shows a print dialog and returns
                // only once the job is sent or cancelled.
                this.owner.setProgress(true, strings[2]);
                ColumnTablePanel.getInstance().getTable().print();
            } catch (PrinterException e) {
                // Only PrinterException is caught; it is logged at SEVERE, then as a throwing
                // record with strings[0] and strings[1] as source class and method.
                AppLogger.getLogger().severe(strings[3] + e);
                AppLogger.getLogger().throwing(strings[0], strings[1], e);
            }
        } finally {
            // In finally so the flag resets even when print throws an unchecked exception.
            this.owner.setPrinting(false);
        }
    }
}
