/*
 * The owning ActionHandler7 is fixed at construction and receives each closing event through the
 * static ActionHandler7.onWindowClosing; other window events are ignored.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window-closing events to its owner.
 */
class UploadDialogCloseAdapter extends WindowAdapter {

	UploadDialogCloseAdapter(ActionHandler7 dialog)
	{
		owner=dialog;
	}
    
	final ActionHandler7 owner;

	@Override
	public void windowClosing(WindowEvent e) {
    	ActionHandler7.onWindowClosing(owner,e);
    }

}
