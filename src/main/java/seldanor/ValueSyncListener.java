/*
 * Syncs the owner's spinner with a new Double value: from a MoviePlayer it also clears the play,
 * move-cursor and loop checks, selects the from-position radio and sets the playback timer; from a
 * Config only the spinner changes, and other sources are ignored.
 */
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
        if (e.getSource() instanceof MoviePlayer) {
            owner.playCheck.setSelected(false);
            owner.moveCursorCheck.setSelected(false);
            owner.loopCheck.setSelected(false);
            owner.fromPositionRadio.setSelected(true);
            owner.spinner.setValue((Double) e.getNewValue());
            owner.playbackTimer.setElapsed((Double) e.getNewValue());

        } else if (e.getSource() instanceof Config) {
            owner.spinner.setValue((Double) e.getNewValue());
        }
    }
}
