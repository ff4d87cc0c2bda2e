/*
 * Forwards focus gained and lost events to RecordEditorDialog.onFieldFocusGained and
 * onFieldFocusLost with the stored dialog; the field is declared after the constructor but is set
 * there.
 */
package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RecordEditorHarnessDateFocusListener extends FocusAdapter {
        @Override
        public void focusGained(FocusEvent evt) {RecordEditorDialog.onFieldFocusGained(owner, evt);}

		RecordEditorHarnessDateFocusListener(RecordEditorDialog owner)
		{
			this.owner = owner;
		}
		final RecordEditorDialog owner;

        @Override
        public void focusLost(FocusEvent evt) {RecordEditorDialog.onFieldFocusLost(owner, evt);}
    }
