/*
 * When its window is closing, an unsaved document is reported in the shared status field and the
 * program is marked busy; then the owner is deactivated and its document dropped.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowLogbookCloseAdapter extends WindowAdapter {
    final MainWindow owner;

    MainWindowLogbookCloseAdapter(MainWindow owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        if (!owner.document.saved) {
            Config.getInstance().statusField.setText(owner.document.describe());
            Config.getInstance().setBusy(true);
        }
        owner.setActive(false);
        owner.document = null;
    }
}
