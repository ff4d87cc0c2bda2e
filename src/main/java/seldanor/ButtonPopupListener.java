/*
 * Opens the column menu of a ColumnTablePanel when the given button fires an action.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class ButtonPopupListener implements ActionListener {
	final JButton button;
	final ColumnTablePanel panel;
	ButtonPopupListener(ColumnTablePanel panel, JButton button) {
		super();
		this.panel = panel;
		this.button = button;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// The menu is anchored at the button's centre. For example, a 40 by 20 button gives the
		// offset (20, 10).
		ColumnTablePanel.accessShowColumnMenu(panel, button, button.getWidth() / 2, button.getHeight() / 2);
	}
}
