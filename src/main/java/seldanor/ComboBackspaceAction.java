package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Backspace of a non-strict auto-completing combo box: while the selected item is one of the
 * list's items ({@link SelectableField#containsSelected()}), the highlight grows by one character
 * to the left; otherwise the character before the caret is deleted.
 */
@SuppressWarnings("serial")
class ComboBackspaceAction extends AbstractAction {

	private final Action deleteAction;
	private final Action selectBackwardAction;
	private final SelectableField field;

	ComboBackspaceAction(Action deleteAction, Action selectBackwardAction, SelectableField field) {
		this.deleteAction = deleteAction;
		this.selectBackwardAction = selectBackwardAction;
		this.field = field;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (field.containsSelected())
			selectBackwardAction.actionPerformed(e);
		else
			deleteAction.actionPerformed(e);
	}
}
