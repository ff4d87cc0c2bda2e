package seldanor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseMoveListener extends MouseMotionAdapter {
    final ButtonOwner owner;

    MouseMoveListener(ButtonOwner owner) {
        this.owner = owner;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        if (AppLogger.debugMode == 0) {
            if (null != this.owner.hoveredButton()) {
                ButtonOwner.setHovered(this.owner, this.owner.buttonAt(e.getPoint()));
            } else {
                return;
            }
        }
        ButtonOwner.setHoverAt(this.owner, ButtonOwner.hoverX(this.owner), ButtonOwner.hoverY(this.owner));
    }
}
