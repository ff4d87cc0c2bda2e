/*
 * On any change event, enables the update and apply buttons of the owning RecordEditorDialog and
 * disables its record combo box.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ButtonStateListener implements ChangeListener {
	final RecordEditorDialog owner;
	ButtonStateListener(RecordEditorDialog owner) {
		this.owner = owner;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		RecordEditorDialog.getUpdateButton(owner).setEnabled(true);
		RecordEditorDialog.getApplyButton(owner).setEnabled(true);
		// This listener only ever disables the combo. Re-enabling it has to happen elsewhere.
		RecordEditorDialog.getRecordCombo(owner).setEnabled(false);
	}
}
