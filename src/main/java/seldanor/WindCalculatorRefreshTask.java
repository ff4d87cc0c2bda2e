package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Brings the wind calculator up to date with the jump window: the wind table shows the winds of the
 * track shown and the calculate button follows whether the bands lie within that track.
 */
class WindCalculatorRefreshTask implements ActionListener {
	final WindCalculatorRefreshListener owner;

	WindCalculatorRefreshTask(WindCalculatorRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Config window = Config.getInstance();
		if (window != null && window.chart.getModel() instanceof SplineTrack)
			owner.owner.populateTable((SplineTrack) window.chart.getModel());
		DialogHelper.dispatchUpdateCalcButton(owner.owner);
	}
}
