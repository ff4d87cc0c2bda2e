/*
 * Calls the model's cutOffBefore with the panel's index and the cursor's X, then refreshes the
 * panel.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChartCutOffBeforeListener implements ActionListener {
	final JumpChartPanel owner;

	ChartCutOffBeforeListener(JumpChartPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.getModel().cutOffBefore(this.owner.getIndex(),
				this.owner.cursorPoint.getX(), 0.0);
		this.owner.refresh();
	}
}
