package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Closing the dialog's window closes it as the option pane's close option does.
 */
class ValueInputDialogCloseAdapter extends WindowAdapter {
	final InputDialog2 owner;

	ValueInputDialogCloseAdapter(InputDialog2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent windowEvent) {
		owner.optionPane.setValue(Integer.valueOf(JOptionPane.CLOSED_OPTION));
	}
}
