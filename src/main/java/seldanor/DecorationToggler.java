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
		boolean boolTypeCode = owner.frame.isUndecorated();
		boolean old = (!debug) ? !boolTypeCode : boolTypeCode;
		boolTypeCode = UIManager.getLookAndFeel().getSupportsWindowDecorations();
		boolTypeCode = (debug) ? boolTypeCode : ((!boolTypeCode) ? false : Settings.isDecorationSupported());		
		boolean b = (debug) ? boolTypeCode : ((boolTypeCode) ? true : false);
		
		if (debug) return;
		// The frame is rebuilt when the wanted decoration matches the native decoration state.
		if (boolTypeCode == old) {			
			boolean wasVisible = owner.frame.isVisible();
			owner.frame.setVisible(false);
			owner.frame.dispose();
			boolTypeCode = b;
			if (!debug) {
				if (!boolTypeCode) {
					owner.frame.setUndecorated(false);
					owner.frame.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
					JFrame.setDefaultLookAndFeelDecorated(false);
					JDialog.setDefaultLookAndFeelDecorated(false);
				}
				else {
					owner.frame.setUndecorated(true);
					owner.frame.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
					JFrame.setDefaultLookAndFeelDecorated(true);
					boolTypeCode = true;
				}
			}
			JDialog.setDefaultLookAndFeelDecorated(boolTypeCode);		
			owner.frame.setVisible(wasVisible);
		}		
		
		MainWindow.getInstance().setProgress(false, null);
	}
}
