package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ValueSyncListener implements PropertyChangeListener {
    final MainWindow3 owner;

    ValueSyncListener(MainWindow3 owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (e.getSource() instanceof Knob) {
            owner.autoCheck.setSelected(false);
            owner.manualCheck.setSelected(false);
            owner.lockCheck.setSelected(false);
            owner.radioFixed.setSelected(true);
            owner.spinner.setValue((Double) e.getNewValue());
            owner.controller.setElapsed((Double) e.getNewValue());

        } else if (e.getSource() instanceof Config) {
            owner.spinner.setValue((Double) e.getNewValue());
        }
    }
}
