package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {
	final ChartFrame frame;

	ResetActionListener(ChartFrame o) {
		this.frame = o;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.frame.getModel().cutOffBefore(this.frame.getIndex(),
				this.frame.cursorPoint.getX(), 0.0);
		this.frame.refresh();
	}
}
