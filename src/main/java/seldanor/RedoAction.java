/*
 * Redoes the editor's last undone edit through its undo manager and then refreshes the editor. The
 * action starts disabled. Apart from its own redo, its enabled state changes only when
 * updateEnabled is called.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

class RedoAction extends AbstractAction {
	final EditorHost editor;

	private static final String label = RedoAction.decode("");

	public RedoAction(EditorHost editor) {
		// The label is translated once, when the action is built.
		super(Localizer.translate(RedoAction.label));
		this.editor = editor;
		this.setEnabled(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			this.editor.undoManager.redo();
		} catch (CannotRedoException ex) {
			ex.printStackTrace();
		}
		this.updateEnabled();
		this.editor.refresher.refresh();
	}

	protected void updateEnabled() {
		this.setEnabled(this.editor.undoManager.canRedo());
	}

	// Decodes a masked string constant by XOR with a repeating five-value mask.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 33;
					break;
				case 1:
					mask = 84;
					break;
				case 2:
					mask = 46;
					break;
				case 3:
					mask = 67;
					break;
				default:
					mask = 20;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

}
