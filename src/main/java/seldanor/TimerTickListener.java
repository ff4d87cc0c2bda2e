package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves a running {@link LogWriter}'s value on at each tick of its timer, starting again at
 * 0 when the maximum is passed, while the length of the work is not known.
 */
class TimerTickListener implements ActionListener {
    final LogWriter writer;

    TimerTickListener(LogWriter writer) {
        this.writer = writer;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int next = LogWriter.peekValue(writer) + 1;
        writer.setValue(next > LogWriter.peekMaximum(writer) ? 0 : next);
    }
}
