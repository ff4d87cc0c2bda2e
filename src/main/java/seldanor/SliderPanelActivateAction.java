/*
 * The F5 action of the zoom window: setActive(true) enables the controls according to the jump
 * shown and reads the chart's range again.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SliderPanelActivateAction extends AbstractAction {
	final SliderPanel owner;

	SliderPanelActivateAction(SliderPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		owner.setActive(true);
	}
}
