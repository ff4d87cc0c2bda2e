package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder2 implements ActionListener {
	final RecordEditorDialog dialog;

	ActionForwarder2(RecordEditorDialog o) {
		this.dialog = o;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		RecordEditorDialog.onEditStarted(this.dialog, e);
	}
}
