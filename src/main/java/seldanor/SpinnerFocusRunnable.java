package seldanor;

import javax.swing.JSpinner;

/**
 * Moves the keyboard focus to the text field of the spinner.
 */
class SpinnerFocusRunnable implements Runnable {
	
	final Config	owner;

	SpinnerFocusRunnable(Config owner) {
		this.owner = owner;
	}


	public void run() {
		((JSpinner.DefaultEditor)owner.spinner.getEditor()).getTextField().requestFocus();
	}
	
	
}
