/*
 * A property change listener that calls DropDownButton.refresh for its owning button on every
 * event, ignoring the property name and values.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RefreshListener implements PropertyChangeListener {
    final DropDownButton owner;

    RefreshListener(DropDownButton owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        DropDownButton.refresh(owner);
    }
}
