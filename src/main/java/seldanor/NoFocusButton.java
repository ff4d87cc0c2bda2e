/*
 * A button that never takes keyboard focus: clicking it does not request focus, and it reports
 * itself as neither focusable nor traversable.
 */
package seldanor;

import javax.swing.Action;
import javax.swing.JButton;

public class NoFocusButton extends JButton
{
	private static final long serialVersionUID = 2707520807201584509L;

	public NoFocusButton() 
	{ 
		this.setRequestFocusEnabled(false); 
	}
	
	public NoFocusButton(Action a) 
	{
		super(a); 
		this.setRequestFocusEnabled(false); 
	}
	
	@Override
	public boolean isFocusTraversable() { return false; }
	@Override
	public boolean isFocusable() { return false; }
}
