package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes the input file's browse button to its {@link SettingsDialog3}. */
class FileBrowseListener implements ActionListener {

    final SettingsDialog3 dialog;

    FileBrowseListener(SettingsDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SettingsDialog3.onFileButtonFor(this.dialog, event);
    }
}
