package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.text.JTextComponent;

/**
 * Backspace of a non-strict auto-completing combo box: while the filled-in rest of an item is
 * highlighted, the highlight grows by one character to the left; otherwise the character
 * before the caret is deleted.
 */
@SuppressWarnings("serial")
class ActionBinding extends AbstractAction {

	private final Action deleteAction;
	private final Action selectBackwardAction;
	private final SelectableField field;

	ActionBinding(Action deleteAction, Action selectBackwardAction, SelectableField field) {
		this.deleteAction = deleteAction;
		this.selectBackwardAction = selectBackwardAction;
		this.field = field;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JTextComponent text = field.getTextComponent();
		boolean completionShown = text.getSelectionStart() > 0
				&& text.getSelectionEnd() == text.getDocument().getLength()
				&& text.getSelectionStart() != text.getSelectionEnd();
		if (completionShown)
			selectBackwardAction.actionPerformed(e);
		else
			deleteAction.actionPerformed(e);
	}
}
