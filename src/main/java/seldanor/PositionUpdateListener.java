package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PositionUpdateListener implements ActionListener {
	final ChartFrame owner;

	PositionUpdateListener(ChartFrame owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.view.model()
				.update(this.owner.view.position(),
						Base64Codec.combine(Settings.current(), this.owner.pointer.getY()));
		this.owner.refresh();
	}
	
}
