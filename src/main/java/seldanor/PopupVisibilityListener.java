/*
 * Reacts to the owning DropDownButton's popup closing. Unless the button's canHandle check returns
 * true, it releases a sticky button model and detaches itself from the popup menu.
 */
package seldanor;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupVisibilityListener implements PopupMenuListener
{
	final DropDownButton owner;

	PopupVisibilityListener(DropDownButton owner)
	{
		this.owner = owner;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
		// When canHandle returns true, nothing is reset and this listener stays registered.
		if (DropDownButton.canHandle(owner))
		{
			return;
		}

		if (owner.getModel() instanceof StickyButtonModel)
		{
			((StickyButtonModel) owner.getModel()).unstick();
		}

		JPopupMenu menu = owner.getPopupMenu();
		if (null != menu)
		{
			// Once detached, this instance gets no further events from that menu until it is added
			// again.
			menu.removePopupMenuListener(this);
		}
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e)
	{
	}
}
