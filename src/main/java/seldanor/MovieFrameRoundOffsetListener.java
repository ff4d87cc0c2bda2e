/*
 * Button listener that passes its frame and the event to MovieFrame.forwardRoundTime, the frame's
 * entry for this button.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MovieFrameRoundOffsetListener implements ActionListener{
    final MovieFrame frame;

    MovieFrameRoundOffsetListener(MovieFrame frame){
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e){
        MovieFrame.forwardRoundTime(frame, e);
    }
}
