/*
 * Remove button listener: onRemoveAnnotation deletes the selected annotation, marks the chart
 * modified and refreshes the logbook. It does nothing without a valid selection.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DataPanelRemoveListener implements ActionListener {
    final DataPanel owner;

    DataPanelRemoveListener(DataPanel dataPanel) {
        this.owner = dataPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DataPanel.onRemoveAnnotation(this.owner, e);
    }
}
