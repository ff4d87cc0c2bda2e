package seldanor;

import javax.swing.JPanel;

/**
 * Empty, see-through panel that keeps a margin at one edge of the logbook chart dialog.
 */
class SideTabPanel extends JPanel {

	SideTabPanel(DialogController owner) {
		setOpaque(false);
	}
}
