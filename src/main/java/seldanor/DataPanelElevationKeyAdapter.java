/*
 * Key listener on the elevation field: handleKeyPressed applies on Enter, while its Delete branch
 * acts only for the annotation table.
 */
package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DataPanelElevationKeyAdapter extends KeyAdapter
{
	final DataPanel owner;

	DataPanelElevationKeyAdapter(DataPanel p)
	{
		owner = p;
	}

	@Override
	public void keyPressed(KeyEvent ke)
	{
		DataPanel.handleKeyPressed(owner, ke);
	}

}
