package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Page Up in the 3D view: the jump before, as in the jump window. */
@SuppressWarnings("serial")
class ActivateAction extends AbstractAction {

	ActivateAction(MainWindow2 owner) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		new RefreshAction2(Config.getInstance()).actionPerformed(e);
	}
}
