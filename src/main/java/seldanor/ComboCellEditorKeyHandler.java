/*
 * Makes Enter in a ComboBoxCellEditor's editable combo box end the table edit. ComboBoxCellEditor
 * registers this handler both as a key listener on the editor component and as a property listener
 * on the combo. When the combo reports a change of the property named by propertyName, the handler
 * attaches itself to the combo's current editor component and clears that component's border.
 */
package seldanor;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JComponent;

class ComboCellEditorKeyHandler extends KeyAdapter implements PropertyChangeListener {

	final ComboBoxCellEditor comboBoxCellEditor;

	/**
	 * Name of the combo property whose change makes the handler attach itself again; it is set
	 * once, when the class is initialised.
	 */
	private static final String propertyName;

	ComboCellEditorKeyHandler(ComboBoxCellEditor cellEditor) {
		super();
		comboBoxCellEditor = cellEditor;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		try {
			int keyCode = event.getKeyCode();
			// Enter stops editing only while ComboBoxEditorSupport.activeFlag is 0; all other keys
			// pass through untouched.
			if (ComboBoxEditorSupport.activeFlag != 0 || keyCode != KeyEvent.VK_ENTER)
				return;
			comboBoxCellEditor.stopCellEditing();
		} catch (RuntimeException e) {
			throw e;
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		int guard = ComboBoxEditorSupport.activeFlag;
		if (event.getPropertyName().equals(propertyName)) {
			ComboBoxEditor editor = ComboBoxCellEditor.getComboBox(comboBoxCellEditor).getEditor();
			if (guard == 0 && editor == null)
				return;
			Component editorComponent = editor.getEditorComponent();
			if (guard == 0) {
				if (editorComponent == null)
					return;
				editorComponent = ComboBoxCellEditor.getComboBox(comboBoxCellEditor).getEditor()
						.getEditorComponent();
			}
			// Commit on Enter in the editor and drop its border.
			JComponent component = (JComponent) editorComponent;
			component.addKeyListener(this);
			component.setBorder(null);
		}
	}

	// Decodes the obfuscated string constant.
	static {
		char[] chars = "".toCharArray();
		int[] key = { 113, 84, 27, 55, 54 };
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		}
		propertyName = new String(chars).intern();
	}
}
