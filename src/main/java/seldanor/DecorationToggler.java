/*
 * Runs after DecorationAction and switches the owner's frame between native and
 * look-and-feel-painted decorations, then clears the progress display.
 */
package seldanor;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.UIManager;

class DecorationToggler implements Runnable {
	final DecorationAction owner;
	
	DecorationToggler(DecorationAction owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		boolean debug = AppLogger.debugLevel != 0;
		// frameDecorated becomes true when the frame is not undecorated; state then becomes true
		// only if the look and feel supports window decorations and Settings allows them.
		boolean state = owner.frame.isUndecorated();
		boolean frameDecorated = (!debug) ? !state : state;
		state = UIManager.getLookAndFeel().getSupportsWindowDecorations();
		state = (debug) ? state : ((!state) ? false : Settings.isDecorationSupported());		
		boolean wantDecorated = (debug) ? state : ((state) ? true : false);
		
		if (debug) return;
		// The frame is rebuilt when the wanted decoration matches the native decoration state.
		if (state == frameDecorated) {			
			// setUndecorated needs a frame that is not displayable, so the frame is disposed
			// first; its earlier visibility is restored at the end.
			boolean wasVisible = owner.frame.isVisible();
			owner.frame.setVisible(false);
			owner.frame.dispose();
			state = wantDecorated;
			if (!debug) {
				if (!state) {
					owner.frame.setUndecorated(false);
					owner.frame.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
					JFrame.setDefaultLookAndFeelDecorated(false);
					JDialog.setDefaultLookAndFeelDecorated(false);
				}
				else {
					// An undecorated frame with the FRAME style has its title bar and borders
					// painted by the look and feel.
					owner.frame.setUndecorated(true);
					owner.frame.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
					JFrame.setDefaultLookAndFeelDecorated(true);
					state = true;
				}
			}
			JDialog.setDefaultLookAndFeelDecorated(state);		
			owner.frame.setVisible(wasVisible);
		}		
		
		// Progress is cleared whether or not the frame was rebuilt.
		MainWindow.getInstance().setProgress(false, null);
	}
}
