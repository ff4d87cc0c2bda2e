package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JProgressBar;

class ProgressBarUpdater implements PropertyChangeListener {
    final GameState owner;
    ProgressBarUpdater(final GameState owner) {
        this.owner = owner;
    }
    @Override
    public void propertyChange(final PropertyChangeEvent event) {
        final JProgressBar bar = GameState.progressBar(this.owner);
        int eventValue = 0;
        if (event.getNewValue() != null) {
            final NamedItem value = (NamedItem) event.getNewValue();
            eventValue = value.progress;
        }
        bar.setValue(eventValue);
    }
}
