/*
 * Adapts a Swing combo box to SelectableField by reading items, the selection and the editor text
 * field from the wrapped box, and runs selectAll on each action event the box fires.
 */
package seldanor;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.accessibility.Accessible;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.JTextComponent;

public class ComboBoxAdapter extends SelectableField
	implements ActionListener {

	private JComboBox comboBox;

	public ComboBoxAdapter(final JComboBox comboBox) {
		this.comboBox = comboBox;
		comboBox.addActionListener(this); // sign up
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		selectAll();
	}

	@Override
	public int getItemCount() {
		return comboBox.getItemCount();
	}

	@Override
	public Object getItem(final int index) {
		return comboBox.getItemAt(index);
	}

	@Override
	public void setSelectedItem(final Object item) {
		// If the popup list is available, scroll it to its last entry
		// before selecting the item
		Accessible subnode = comboBox.getUI().getAccessibleChild(comboBox, 0);
		if (subnode instanceof ComboPopup) {
			JList list = ((ComboPopup)subnode).getList();
			int lastIndex = list.getModel().getSize();
			// Size becomes the last index before the lookup, so a size of 5 asks for cell 4 alone;
			// an empty list asks for -1, gets null and skips scrolling.
			Rectangle cellBounds = list.getCellBounds(--lastIndex,lastIndex);
			if (cellBounds != null) {
				list.scrollRectToVisible(cellBounds);
			}
		}		
		comboBox.setSelectedItem(item);
	}

	@Override
	public Object getSelectedItem() {
		return comboBox.getModel().getSelectedItem();
	}

	@Override
	public JTextComponent getTextComponent() {
		// The cast throws ClassCastException if the editor component is not a JTextComponent.
		return (JTextComponent) comboBox.getEditor().getEditorComponent();
	}
}
