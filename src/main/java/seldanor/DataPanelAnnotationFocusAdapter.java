/*
 * Focus listener on the annotation table: onFieldFocusLost applies edits unless the loss is
 * temporary or goes to the table's own cell editor.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//Adapters to handle custom events
class DataPanelAnnotationFocusAdapter extends FocusAdapter {
	final DataPanel	owner;

	DataPanelAnnotationFocusAdapter(DataPanel owner) {
		this.owner = owner;
	}

	public void focusLost(FocusEvent e) {
		owner.onFieldFocusLost(e);
	}
}
