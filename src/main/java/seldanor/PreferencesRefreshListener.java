package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PreferencesRefreshListener implements PropertyChangeListener {
    ActionController2 refresher;
    final Preferences2 owner;

    PreferencesRefreshListener(Preferences2 owner) {
        this.owner = owner;
        this.refresher = new ActionController2(new ActionDelegate4(this));
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        refresher.dispatch(propertychangeevent);
    }
}
