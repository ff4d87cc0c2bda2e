/*
 * Sets the ground of the entry at the chart's index to the cursor's Y, converted to internal
 * altitude by the metric setting, then refreshes the chart.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetGroundHereListener implements ActionListener {
	final JumpChartPanel owner;

	SetGroundHereListener(JumpChartPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.getModel()
				.setGroundAt(this.owner.getIndex(),
						UnitConversion.toInternalAltitude(AppUtils.isMetric(), this.owner.cursorPoint.getY()));
		this.owner.refresh();
	}
	
}
