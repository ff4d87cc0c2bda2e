/*
 * Button listener that hands the event and its frame to MovieFrame.forwardReset.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MovieFrameResetListener implements ActionListener {
	final MovieFrame owner;

	MovieFrameResetListener(MovieFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		MovieFrame.forwardReset(owner, event);
	}
}
