package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves a running {@link ProgressTracker}'s value on at each tick of its timer, starting again at
 * 0 when the maximum is passed, while the length of the work is not known.
 */
class TimerTickListener implements ActionListener {
    final ProgressTracker tracker;

    TimerTickListener(ProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int next = ProgressTracker.peekValue(tracker) + 1;
        tracker.setValue(next > ProgressTracker.peekMaximum(tracker) ? 0 : next);
    }
}
