package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunAction extends AbstractAction {

	final MainWindow2 owner;

	RunAction(MainWindow2 paramMainWindow2) {
		this.owner = paramMainWindow2;
	}

	@Override
	public void actionPerformed(ActionEvent paramActionEvent) {
		this.owner.close();
	}
}
