package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleAction3 extends AbstractAction {
	ToggleAction3(MovieFrame paramMovieFrame) {
		this.owner = paramMovieFrame;
	}

	final MovieFrame owner;

	@Override
	public void actionPerformed(ActionEvent paramActionEvent) {
		this.owner.loaded = true;
		this.owner.shutdown();
	}
}
