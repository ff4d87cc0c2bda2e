/*
 * On action, sets the main window's tip of the day to tip 5 and shows its dialog, passing the
 * owning JumpChartPanel.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TipDialogListener implements ActionListener {
	final JumpChartPanel owner;
	
	TipDialogListener(JumpChartPanel owner) {
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		MainWindow.getInstance().tipOfTheDay.setCurrentTip(5);
		MainWindow.getInstance().tipOfTheDay.showDialog(owner);
	}
}
