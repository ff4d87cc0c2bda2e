package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActivateAction2 extends AbstractAction {
	final SliderPanel owner;

	ActivateAction2(SliderPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		owner.setActive(true);
	}
}
