/*
 * Action listener that hands every event it receives, together with its SliderPanel, to
 * SliderPanel's static handleAction.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {
	final SliderPanel cp;
	ActionForwarder(SliderPanel cp) {
		super();
		this.cp = cp;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		SliderPanel.handleAction(cp, e);
	}
}
