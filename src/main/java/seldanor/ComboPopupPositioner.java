package seldanor;

import javax.swing.JComponent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class ComboPopupPositioner implements PopupMenuListener {

    final ComboPopupTracker tracker;

    ComboPopupPositioner(ComboPopupTracker popupTracker) {
        super();
        tracker = popupTracker;
    }

    /**
     * Fires when the popup menu will become visible.
     * @param e the event object.
     */
    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        JComponent popup = (JComponent)e.getSource();
        ComboPopupTracker.positionPopupOf(tracker, popup);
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
