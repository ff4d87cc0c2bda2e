package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * The window that a read-only table model of four text columns
 * ({@link ResultTableModel}), a Close button ({@link ResultTableCloseButtonListener}), Page Up to step to the
 * previous jump of the logbook ({@link DecrementAction}), a refresh whenever the selected jump
 * changes ({@link RepaintOnChangeListener}) and its closing ({@link ResultTableCloseAdapter}) belong
 * to. Nothing in the program opens it.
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
