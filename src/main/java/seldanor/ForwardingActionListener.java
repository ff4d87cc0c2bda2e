/*
 * Action listener that passes each event, with its Config owner, to Config's static handleAction.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
	final Config owner;
	ForwardingActionListener(Config owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		Config.handleAction(owner, e);		
	}
}
