package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Page Down in the 3D view: the jump after, as in the jump window. */
@SuppressWarnings("serial")
class PageDownAction extends AbstractAction {

	PageDownAction(MainWindow2 owner) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		new NextJumpAction(Config.getInstance()).actionPerformed(e);
	}
}
