package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves a running {@link LogWriter}'s value on at each tick of its timer, starting again at
 * 0 when the maximum is passed, while the length of the work is not known.
 */
class TimerTickListener implements ActionListener {
    final LogWriter tracker;

    TimerTickListener(LogWriter tracker) {
        this.tracker = tracker;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int next = LogWriter.peekValue(tracker) + 1;
        tracker.setValue(next > LogWriter.peekMaximum(tracker) ? 0 : next);
    }
}
