/*
 * A base for a selectable list with an attached text component. Subclasses supply the items, the
 * selection and the text component. The base keeps a name and offers helpers that test membership
 * and select text.
 */
package seldanor;

import javax.swing.text.JTextComponent;

public abstract class SelectableField
{
	private String name;

	public abstract Object getSelectedItem();
	public abstract void setSelectedItem( Object item );
	public String getName() { return name; }
	public void setName( String name ) { this.name = name; }
	public abstract int getItemCount();
	public abstract Object getItem( int index );
	// true if the selected item is the same object as one of the items
	public boolean containsSelected()
	{
		int mode = LoopState.mode;
		Object selected = getSelectedItem();
		// Compares by reference, not equals, so an equal but distinct object is not found.
		for( int i = 0, iLen = getItemCount(); i < iLen; ++i )
		{
			if( getItem( i ) == selected )
				return true;
			// When LoopState.mode is not 0, only the first item is checked.
			if( mode != 0 )
				break;
		}
		return false;
	}
	public abstract JTextComponent getTextComponent();
	public void selectAll() { selectToPosition( 0 ); }
	/**
	 * Puts the caret at the end, then moves it back to position, selecting the text from there to
	 * the end. With "abcd" and a position of 2, "cd" is selected.
	 */
	public void selectToPosition( int position )
	{
		getTextComponent().setCaretPosition( getTextComponent().getText().length() );
		getTextComponent().moveCaretPosition( position );
	}
}
