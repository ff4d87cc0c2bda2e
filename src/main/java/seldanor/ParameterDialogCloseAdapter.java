/*
 * Window adapter that forwards only the closing event, together with its owner frame, to the
 * static ActionOwnerFrame.invokeWindowClosing.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ParameterDialogCloseAdapter extends WindowAdapter {
    final ActionOwnerFrame owner;

    ParameterDialogCloseAdapter(ActionOwnerFrame dialog) {
        owner = dialog;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        ActionOwnerFrame.invokeWindowClosing(owner, event);
    }
}
