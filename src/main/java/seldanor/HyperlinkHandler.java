/*
 * Hands every hyperlink event, whether entered, exited or activated, to LicenseDialog.onHyperlink
 * along with the owning dialog.
 */
package seldanor;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkHandler implements HyperlinkListener {
    final LicenseDialog owner;

    HyperlinkHandler(LicenseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        LicenseDialog.onHyperlink(this.owner, e);
    }
}
