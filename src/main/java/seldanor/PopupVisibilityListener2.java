package seldanor;

import javax.swing.JComponent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupVisibilityListener2 implements PopupMenuListener {

    final ComboPopupTracker tracker;

    PopupVisibilityListener2(ComboPopupTracker tracker0) {
        super();
        tracker = tracker0;
    }

    /**
     * Fires when the popup menu will become visible.
     * @param e the event object.
     */
    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        JComponent jcomponent = (JComponent)e.getSource();
        ComboPopupTracker.positionPopupOf(tracker, jcomponent);
    }

    /**
     * Fires when the popup menu will become invisible.
     * @param e the event object.
     */
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}

    /**
     * Fires when the popup menu has been canceled.
     * @param e the event object.
     */
    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {}
}
