/*
 * Item listener that forwards each state change, with its owner window, to the static
 * MainWindow3.onItemStateChanged.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PlaybackFromPositionListener implements ItemListener
{
	final MainWindow3 owner;

	PlaybackFromPositionListener( MainWindow3 owner )
	{
		this.owner = owner;
	}

	@Override
	public void itemStateChanged( ItemEvent e )
	{
		MainWindow3.onItemStateChanged( owner, e );
	}

}
