/*
 * Listener of the Zoom out button. handleAction sees zoomOutButton as the source and calls
 * zoomTime(2.0), which doubles the time shown but keeps it within the whole jump.
 */
package seldanor;

/**
 * SliderPanelZoomOutListener: Forwards action events to a SliderPanel.
 */
class SliderPanelZoomOutListener
    implements java.awt.event.ActionListener
{
    SliderPanelZoomOutListener(SliderPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e)
    {
        SliderPanel.handleAction(owner, e);
    }

    final SliderPanel owner;
}
