package seldanor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Passes the resizing of the parameter dialog to the dialog.
 */
class ParameterDialogResizeListener extends ComponentAdapter {
    final ActionOwnerFrame owner;

    ParameterDialogResizeListener(ActionOwnerFrame owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent event) {
        ActionOwnerFrame.invokeComponentResized(owner, event);
    }
}
