package seldanor;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Help key (F1) and help button of a dialog: shows the help topic in a message over the window
 * the key was pressed in. The program has no help pages; a null topic means the general help.
 */
class HelpAction extends AbstractAction {

    final String topic;

    HelpAction(String topic) {
        this.topic = topic;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Component parent = event.getSource() instanceof Component
                ? SwingUtilities.getWindowAncestor((Component) event.getSource()) : null;
        JOptionPane.showMessageDialog(parent, topic == null ? "General help" : "Help: " + topic, "Help",
                JOptionPane.INFORMATION_MESSAGE);
    }
}
