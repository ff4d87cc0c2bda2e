/*
 * Follows pointer movement over a DropDownButton, keeping its hovered button and hover position
 * current.
 */
package seldanor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseMoveListener extends MouseMotionAdapter {
    final DropDownButton owner;

    MouseMoveListener(DropDownButton owner) {
        this.owner = owner;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // With AppLogger.debugMode at 0, a move does nothing unless some button is already
        // hovered, in which case the hovered button is re-picked from the pointer; with any other
        // mode only the hover position is refreshed.
        if (AppLogger.debugMode == 0) {
            if (null != this.owner.hoveredButton()) {
                DropDownButton.setHovered(this.owner, this.owner.buttonAt(e.getPoint()));
            } else {
                return;
            }
        }
        DropDownButton.setHoverAt(this.owner, DropDownButton.hoverX(this.owner), DropDownButton.hoverY(this.owner));
    }
}
