package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * A window known only from its listeners: a read-only table of four text columns
 * ({@link ResultTableModel}), a Close button ({@link ActionHandler3}), Page Up to step to the
 * previous jump of the logbook ({@link DecrementAction}), a refresh whenever the selected jump
 * changes ({@link RepaintOnChangeListener}) and its closing ({@link WindowCloseAdapter2}). Nothing
 * in the program opens it and its listeners do not tell what the rows are, so it holds only the
 * members they call.
 */
@SuppressWarnings("serial")
class ActionOwnerView extends JDialog {

    void refresh() {
        repaint();
    }

    private void close() {
        Settings.setWindowLocation(this, getLocation());
        dispose();
    }

    static void onAction(ActionOwnerView view, ActionEvent e) {
        view.close();
    }

    static void onWindowClosing(ActionOwnerView view, WindowEvent e) {
        view.close();
    }
}
