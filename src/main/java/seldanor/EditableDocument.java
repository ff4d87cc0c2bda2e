package seldanor;

import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of an auto-completing combo box editor. Typed text selects the first item whose
 * text starts with it and the rest of that item's text is filled in and highlighted. In strict
 * mode only text leading to an item is accepted; otherwise any text may be typed.
 */
@SuppressWarnings("serial")
class EditableDocument extends PlainDocument {

	private final SelectableField field;
	private final boolean strict;
	private final AbstractConverter converter;
	/** True while the document itself changes the selection or the text. */
	private boolean selecting;

	EditableDocument(SelectableField field, boolean strict, AbstractConverter converter) {
		this.field = field;
		this.strict = strict;
		this.converter = converter;
		if (strict) {
			try {
				setText(converter.format(field.getSelectedItem()));
			} catch (BadLocationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	boolean isStrict() {
		return strict;
	}

	@Override
	public void remove(int offs, int len) throws BadLocationException {
		if (selecting)
			return;
		super.remove(offs, len);
		if (!strict) {
			String text = getText(0, getLength());
			Object item = lookupItem(text);
			select(item != null && text.equals(converter.format(item)) ? item : text);
			field.getTextComponent().setCaretPosition(offs);
		}
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (selecting || str == null)
			return;
		super.insertString(offs, str, a);
		Object item = lookupItem(getText(0, getLength()));
		if (item == null) {
			if (!strict) {
				select(getText(0, getLength()));
				return;
			}
			// not accepted: the text of the selected item comes back
			item = field.getSelectedItem();
			offs = offs - str.length();
			UIManager.getLookAndFeel().provideErrorFeedback(field.getTextComponent());
		} else {
			select(item);
		}
		setText(converter.format(item));
		field.selectToPosition(Math.max(0, Math.min(offs + str.length(), getLength())));
	}

	private void select(Object item) {
		selecting = true;
		try {
			field.setSelectedItem(item);
		} finally {
			selecting = false;
		}
	}

	private void setText(String text) throws BadLocationException {
		selecting = true;
		try {
			super.remove(0, getLength());
			super.insertString(0, text == null ? "" : text, null);
		} finally {
			selecting = false;
		}
	}

	/** The selected item if it still fits the text, else the first item that does. */
	private Object lookupItem(String pattern) {
		Object selected = field.getSelectedItem();
		if (selected != null && matches(selected, pattern))
			return selected;
		for (int i = 0, n = field.getItemCount(); i < n; i++) {
			Object item = field.getItem(i);
			if (item != null && matches(item, pattern))
				return item;
		}
		return null;
	}

	private boolean matches(Object item, String pattern) {
		for (String text : converter.candidates(item))
			if (text != null && text.regionMatches(true, 0, pattern, 0, pattern.length()))
				return true;
		return false;
	}
}
