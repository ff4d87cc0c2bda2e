package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectionListener
        implements ItemListener {

    final DialogController chartOptionsDialog;

    SelectionListener(DialogController chartoptionsdialog) {
        chartOptionsDialog = chartoptionsdialog;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        chartOptionsDialog.onRotateToggled(itemevent);
    }
}
