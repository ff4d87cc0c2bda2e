package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScaleActionListener implements ActionListener {
	final ChartPanel2 owner;

	ScaleActionListener(ChartPanel2 owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		this.owner.plot.getScaler().scale(this.owner.plot.getRange(), this.owner.anchorComponent.getX(), 0.45);
		this.owner.refresh();
	}
}
