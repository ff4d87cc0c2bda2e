/*
 * Keeps the owner's progress bar in step with a property: each change event sets the bar to the
 * progress of the new NamedItem value.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JProgressBar;

class ProgressBarUpdater implements PropertyChangeListener {
    final Config owner;
    ProgressBarUpdater(final Config owner) {
        this.owner = owner;
    }
    @Override
    public void propertyChange(final PropertyChangeEvent event) {
        final JProgressBar bar = Config.progressBar(this.owner);
        // A null new value resets the bar to 0; a non-null value that is not a NamedItem throws
        // ClassCastException.
        int eventValue = 0;
        if (event.getNewValue() != null) {
            final NamedItem value = (NamedItem) event.getNewValue();
            eventValue = value.progress;
        }
        bar.setValue(eventValue);
    }
}
