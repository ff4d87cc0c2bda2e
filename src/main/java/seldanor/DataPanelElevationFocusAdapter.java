/*
 * Leaving the elevation field runs onFieldFocusLost, so a permanent focus loss applies the typed
 * elevation and the annotation texts to the jump.
 */
package seldanor;

/**
 * DataPanelElevationFocusAdapter: Forwards focus-lost events to a DataPanel.
 */
class DataPanelElevationFocusAdapter
    extends java.awt.event.FocusAdapter
{
    DataPanelElevationFocusAdapter(DataPanel owner)
    {
        this.owner = owner;
    }

    public void focusLost(java.awt.event.FocusEvent e)
    {
        owner.onFieldFocusLost(e);
    }

    final DataPanel owner;
}
