package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ForwardingFocusListener extends FocusAdapter {
    final FocusOwner owner;

    ForwardingFocusListener(FocusOwner fo) {
        owner = fo;
    }

    @Override
    public void focusGained(FocusEvent fe) {
        FocusOwner.onFieldFocusGained(owner, fe);
    }

    @Override
    public void focusLost(FocusEvent fe) {
        FocusOwner.onFieldFocusLost(owner, fe);
    }
}
