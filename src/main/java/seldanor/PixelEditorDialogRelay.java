package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PixelEditorDialogRelay implements ActionListener {

    final PixelEditorDialog dialog;

    PixelEditorDialogRelay(PixelEditorDialog dialog0) {
        super();
        dialog = dialog0;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PixelEditorDialog.onZoomChanged(dialog, event);
    }
}
