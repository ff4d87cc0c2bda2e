package seldanor;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Disposes the frame when it is being closed, first updating the
 * application state if an owner frame is present.
 */
class FrameCloseHandler extends WindowAdapter
{
	final Frame frame;
	final MainFrame2 owner;
	
	FrameCloseHandler(MainFrame2 owner, Frame frame)
	{
		this.owner = owner;
		this.frame = frame;
	}
	
	@Override
	public void windowClosing(WindowEvent e) 
	{
		if (frame != null)
			Settings.setWindowOpen(owner, false);
		owner.dispose();
	}
}
