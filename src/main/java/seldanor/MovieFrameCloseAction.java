/*
 * Action that sets the frame's loaded flag to true and only then calls shutdown, which runs with
 * it set.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MovieFrameCloseAction extends AbstractAction {
	MovieFrameCloseAction(MovieFrame owner) {
		this.owner = owner;
	}

	final MovieFrame owner;

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.loaded = true;
		this.owner.shutdown();
	}
}
