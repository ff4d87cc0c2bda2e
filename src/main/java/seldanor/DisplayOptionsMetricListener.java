/*
 * Item listener for the metric units choice, passing selection and deselection events to
 * OptionsPanel.onUnitsChanged, as the imperial listener does.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DisplayOptionsMetricListener implements ItemListener
{
	final OptionsPanel owner;

	DisplayOptionsMetricListener( OptionsPanel owner )
	{
		this.owner = owner;
	}

	@Override
	public void itemStateChanged( ItemEvent ev )
	{
		OptionsPanel.onUnitsChanged( owner, ev );
	}

}
