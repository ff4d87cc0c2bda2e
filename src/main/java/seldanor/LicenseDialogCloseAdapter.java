package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards closing of the dialog window to the owning dialog.
 */
class LicenseDialogCloseAdapter extends WindowAdapter {
    final LicenseDialog owner;

    /**
     * Constructs a new window closing handler.
     *
     * @param owner Reference to the owning dialog.
     */
    LicenseDialogCloseAdapter(LicenseDialog owner) {
        super();
        this.owner = owner;
    }

    /**
     * Passes the window closing event to the owning dialog.
     *
     * @param windowEvent The native system event representing the closing operation.
     */
    @Override
    public void windowClosing(WindowEvent windowEvent) {
        LicenseDialog.onWindowClosing(owner, windowEvent);
    }
}
