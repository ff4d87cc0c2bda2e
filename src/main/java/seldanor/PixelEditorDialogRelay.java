package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PixelEditorDialogRelay implements ActionListener {

    final PixelEditorDialog owner;

    PixelEditorDialogRelay(PixelEditorDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PixelEditorDialog.onZoomChanged(owner, event);
    }
}
