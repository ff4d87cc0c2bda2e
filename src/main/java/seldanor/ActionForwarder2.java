package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder2 implements ActionListener {
	final RecordEditorDialog dialog;

	ActionForwarder2(RecordEditorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		RecordEditorDialog.onEditStarted(this.dialog, e);
	}
}
