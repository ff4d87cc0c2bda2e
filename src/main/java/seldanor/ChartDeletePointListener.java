/*
 * Calls the model's removePointNear with the panel's index, the cursor's X and 0.45, then
 * refreshes the panel.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChartDeletePointListener implements ActionListener {
	final JumpChartPanel owner;

	ChartDeletePointListener(JumpChartPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		this.owner.getModel().removePointNear(this.owner.getIndex(), this.owner.cursorPoint.getX(), 0.45);
		this.owner.refresh();
	}
}
