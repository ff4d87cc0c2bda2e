package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectionListener
        implements ItemListener {

    final ChartOptionsDialog chartOptionsDialog;

    SelectionListener(ChartOptionsDialog chartoptionsdialog) {
        chartOptionsDialog = chartoptionsdialog;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        ChartOptionsDialog.forwardRotateToggle(chartOptionsDialog, itemevent);
    }
}
