package seldanor;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * A modal dialog known only from its listeners: its buttons reach {@link #handleAction}
 * ({@link ActionDelegate5}), the Escape key clears the choice ({@link DeselectAction}) and closing
 * the window is passed on by {@link RyCloseForwarder}. Nothing in the program opens it and its
 * listeners do not tell what it chooses, so it holds only the OK/Cancel choice they drive.
 */
@SuppressWarnings("serial")
class ActionHandler5 extends JDialog {

    final JButton okButton = new JButton("OK");
    final JButton cancelButton = new JButton("Cancel");
    private boolean selected;

    ActionHandler5(Frame owner) {
        super(owner, true);
        JPanel buttons = new JPanel();
        okButton.addActionListener(new ActionDelegate5(this));
        buttons.add(okButton);
        cancelButton.addActionListener(new ActionDelegate5(this));
        buttons.add(cancelButton);
        setContentPane(buttons);
        getRootPane().setDefaultButton(okButton);
        getRootPane().registerKeyboardAction(new DeselectAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new RyCloseForwarder(this));
        pack();
        setLocation(Settings.getWindowLocation(owner, this));
    }

    /** Whether the dialog was closed with OK. */
    boolean isSelected() {
        return selected;
    }

    void handleAction(ActionEvent e) {
        setSelection(e.getSource() == okButton);
    }

    private void setSelection(boolean selected) {
        this.selected = selected;
        Settings.setWindowLocation(this, getLocation());
        dispose();
    }

    static void setSelectionFor(ActionHandler5 dialog, boolean selected) {
        dialog.setSelection(selected);
    }

    static void onWindowClosing(ActionHandler5 dialog, WindowEvent e) {
        dialog.setSelection(false);
    }
}
