/*
 * Key listener that opens a combo box's popup when a plain key is pressed, ignoring action keys,
 * modifiers, Enter and Escape.
 */
package seldanor;

import java.awt.event.KeyEvent;

import javax.swing.JComboBox;

/**
 * Opens the combo box popup when a character key is typed.
 */
final class ComboKeyHandler extends ComboEditorKeyAdapter
{
	ComboKeyHandler(JComboBox box)
	{
		comboBox=box;
	}

	final JComboBox comboBox;

	@Override
	public void keyPressed(KeyEvent e) {
		// Despite its name, true here means the popup is left alone: for an action key, an
		// undisplayable box or an already open popup.
		boolean showList = e.isActionKey() || !comboBox.isDisplayable();
		showList = showList || comboBox.isPopupVisible();
		if (showList)
		        return;
       switch (e.getKeyCode()) {
       case KeyEvent.VK_SHIFT:
               return;
       case KeyEvent.VK_CONTROL:
               return;
       case KeyEvent.VK_ALT:
               return;
       case KeyEvent.VK_ENTER:
               return;
       case KeyEvent.VK_ESCAPE:
               return;
       default:
               comboBox.setPopupVisible(true);
       }
	}
    
}
