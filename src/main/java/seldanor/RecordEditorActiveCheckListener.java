/*
 * Hands every action event to RecordEditorDialog.onEditStarted along with the stored dialog, the
 * same handler RecordEditorAadActionListener uses.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecordEditorActiveCheckListener implements ActionListener {
	final RecordEditorDialog dialog;

	RecordEditorActiveCheckListener(RecordEditorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		RecordEditorDialog.onEditStarted(this.dialog, e);
	}
}
