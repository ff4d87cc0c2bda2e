/*
 * Checks the license on each property change: when the main window title ends with the decoded
 * suffix, nothing happens; otherwise the stored key's bytes are verified against its
 * Base64-decoded signature, and any failure disables the logbook model and locks and refreshes the
 * main window.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class LicenseChecker implements PropertyChangeListener {
    private static final String expectedSuffix;

    // decodes the XOR-masked suffix
    static {
        char[] chars = "".toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int key = 0;
            // Each character is XORed with one of five keys chosen by its position modulo 5, so
            // the key cycles every five characters; position 7 gives 7 % 5 = 2 and uses 87.
            switch (pos % 5) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 16;
                    break;
                case 4:
                    key = 20;
                    break;
            }
            chars[pos] ^= key;
            pos++;
        }
        expectedSuffix = new String(chars).intern();
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (MainWindow.getInstance().getTitle() != null
                && MainWindow.getInstance().getTitle().endsWith(expectedSuffix)) {
            return;
        }
        // otherwise the stored license key must carry a valid signature
        try {
            PublicKeyHolder.verifier.initVerify(PublicKeyHolder.key);
            PublicKeyHolder.verifier.update(Manager.getInstance().licenseInfo.key.getBytes());
            // A false result is thrown so that a bad signature and any exception raised while
            // verifying end in the same lockdown.
            if (!PublicKeyHolder.verifier.verify(Base64Codec.decode(Manager.getInstance().licenseInfo.signature))) {
                throw new Exception();
            }
        } catch (Exception ex) {
            LogbookModel.getInstance().setEnabled(false);
            MainWindow.getInstance().setUnlocked(false);
            MainWindow.getInstance().refresh();
        }
    }
}
