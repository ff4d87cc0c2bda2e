/*
 * Routes each action event to the static RecordEditorDialog.onButtonAction handler, together with
 * the dialog this forwarder was built for.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionForwarder implements ActionListener {
		final RecordEditorDialog owner;
	
		ButtonActionForwarder(RecordEditorDialog owner) {
			this.owner = owner;
		}
	
		@Override
		public void actionPerformed(ActionEvent e) {
			RecordEditorDialog.onButtonAction(owner, e);
		}
	}
