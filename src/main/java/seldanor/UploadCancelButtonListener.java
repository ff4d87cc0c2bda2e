/*
 * Button listener that hands each action event, unchanged, to ActionHandler7.handleAction together
 * with the ActionHandler7 it was built for.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UploadCancelButtonListener implements ActionListener {

    final ActionHandler7 target;

    UploadCancelButtonListener(ActionHandler7 dialog) {
        super();
        target = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ActionHandler7.handleAction(target, event);
    }
}
