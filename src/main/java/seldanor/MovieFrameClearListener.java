/*
 * Button listener that hands the event and its frame to MovieFrame.forwardClear.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MovieFrameClearListener implements ActionListener {
	final MovieFrame owner;

	MovieFrameClearListener(MovieFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		MovieFrame.forwardClear(owner, e);
	}
}
