package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RefreshListener implements PropertyChangeListener {
    final ButtonOwner owner;

    RefreshListener(ButtonOwner owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        ButtonOwner.refresh(owner);
    }
}
