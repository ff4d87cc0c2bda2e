/*
 * Hands every action event from its source, with the owning PixelEditorDialog, to
 * PixelEditorDialog.insertSortedItem.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemComboListener implements ActionListener {
	final PixelEditorDialog owner;

	ItemComboListener(PixelEditorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PixelEditorDialog.insertSortedItem(owner, e);
	}
}
