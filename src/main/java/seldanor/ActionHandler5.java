package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * A modal dialog: its buttons reach {@link #handleAction}
 * ({@link SelectionDialogButtonListener}), the Escape key {@link #setSelectionFor} ({@link DeselectAction}) and closing
 * the window is passed on by {@link SelectionDialogCloseAdapter}; each closes it. Nothing in the program
 * opens it.
 */
@SuppressWarnings("serial")
class ActionHandler5 extends JDialog {

    void handleAction(ActionEvent e) {
        close();
    }

    private void close() {
        Settings.setWindowLocation(this, getLocation());
        dispose();
    }

    static void setSelectionFor(ActionHandler5 dialog, boolean selected) {
        dialog.close();
    }

    static void onWindowClosing(ActionHandler5 dialog, WindowEvent e) {
        dialog.close();
    }
}
