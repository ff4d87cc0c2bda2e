/*
 * A Runnable that installs the look and feel class the menu names and redraws the open windows. A
 * failure is logged and shown in a dialog, and in either case the main window's progress overlay
 * is cleared.
 */
package seldanor;

import java.awt.Window;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Switches to the look and feel chosen in the menu and redraws every window with it.
 */
class LookAndFeelSwitchTask implements Runnable {

	final LookAndFeelMenu owner;

	LookAndFeelSwitchTask(LookAndFeelMenu owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			UIManager.setLookAndFeel(LookAndFeelMenu.getClassName(owner));
			// Each window's component tree has to be updated, or components that were already
			// built keep the old look's UI delegates.
			for (Window window : Window.getWindows())
				SwingUtilities.updateComponentTreeUI(window);
		} catch (Exception e) {
			AppLogger.getLogger().log(Level.WARNING, "Look and feel " + LookAndFeelMenu.getClassName(owner), e);
			JOptionPane.showMessageDialog(LookAndFeelMenu.getFrame(owner), e.toString(), MainWindow.productName,
					JOptionPane.ERROR_MESSAGE);
		} finally {
			// This runs in finally, so the overlay is cleared on success and on failure alike.
			MainWindow.getInstance().setProgress(false, null);
		}
	}
}
