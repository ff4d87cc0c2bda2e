package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Page Up in the 3D view: the jump before, as in the jump window. */
@SuppressWarnings("serial")
class PageUpAction extends AbstractAction {

	PageUpAction(MainWindow2 owner) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		new PreviousJumpAction(Config.getInstance()).actionPerformed(e);
	}
}
