package seldanor;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Table cell editor around an auto-completing combo box. The combo box selects items while
 * the user types, so its selection does not end the edit; Enter in the editor does
 * (ComboCellEditorKeyHandler), as does leaving the cell.
 */
@SuppressWarnings("serial")
class ComboBoxCellEditor extends DefaultCellEditor {

	ComboBoxCellEditor(JComboBox comboBox) {
		super(comboBox);
		comboBox.removeActionListener(delegate);
		ComboCellEditorKeyHandler handler = new ComboCellEditorKeyHandler(this);
		comboBox.getEditor().getEditorComponent().addKeyListener(handler);
		comboBox.addPropertyChangeListener(handler);
	}

	static JComboBox getComboBox(ComboBoxCellEditor editor) {
		return (JComboBox) editor.getComponent();
	}
}
