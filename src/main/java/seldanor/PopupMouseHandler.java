/*
 * Drives a DropDownButton's popup from the mouse. A press in the arrow area of a non-sticky
 * StickyButtonModel sticks the button pressed and shows the popup, and a press while it is sticky
 * unsticks it. The checked flag makes mouseReleased consume the release that follows such a press.
 * Entering and leaving update the owner's inside and over-arrow flags and, for split buttons, its
 * rollover.
 */
package seldanor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonModel;
import javax.swing.JPopupMenu;

class PopupMouseHandler extends MouseAdapter {
	final DropDownButton owner;
	private boolean checked = false;

	PopupMouseHandler(DropDownButton owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Reset on every press, so a press that returns early leaves its release unconsumed.
		this.checked = false;
		JPopupMenu popup = this.owner.getPopup();
		if (popup == null)
			return;
		ButtonModel model = this.owner.getModel();
		if (AppLogger.debugMode == 0) {
			if (!(model instanceof StickyButtonModel))
				return;
			model = this.owner.getModel();
		}
		StickyButtonModel stickyModel = (StickyButtonModel) model;
		int count = 0;
		if (AppLogger.debugMode == 0 && !stickyModel.isSticky()) {
			// A press outside the arrow area ends here. Inside it, count becomes the popup's item
			// count, so an empty popup is never shown.
			count = this.owner.isInArrowArea(e.getPoint()) ? 1 : 0;
			if (AppLogger.debugMode == 0) {
				if (count != 0) {
					count = popup.getComponentCount();
				} else {
					return;
				}
			}
			if (AppLogger.debugMode != 0 || count > 0) {
				stickyModel.stickPressed();
				popup.addPopupMenuListener(DropDownButton.getPopupListener(this.owner));
				// Coordinates are relative to the button, so the popup opens just under its left
				// edge.
				popup.show(this.owner, 0, this.owner.getHeight());
				this.checked = true;
			}
		} else {
			stickyModel.unstick();
			popup.removePopupMenuListener(DropDownButton.getPopupListener(this.owner));
			this.checked = true;
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (AppLogger.debugMode == 0 && !this.checked)
			return;
		this.checked = false;
		e.consume();
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		DropDownButton.setMouseInside(this.owner, true);
		// Only split buttons track the arrow. With debugMode nonzero, rollover is refreshed
		// without recomputing the over-arrow flag.
		if (this.owner.isSplit() || AppLogger.debugMode != 0) {
			if (AppLogger.debugMode == 0)
				DropDownButton.setOverArrow(this.owner, this.owner.isInArrowArea(e.getPoint()));
			DropDownButton.updateRollover(this.owner, DropDownButton.isMouseInside(this.owner),
					DropDownButton.isOverArrow(this.owner));
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		DropDownButton.setMouseInside(this.owner, false);
		DropDownButton.setOverArrow(this.owner, false);
		if (AppLogger.debugMode != 0 || this.owner.isSplit())
			DropDownButton.updateRollover(this.owner, DropDownButton.isMouseInside(this.owner), DropDownButton
					.isOverArrow(this.owner));
	}
}
