package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DialogRefreshListener implements PropertyChangeListener {
    ActionController2 refresher;
    final DialogHelper owner;

    DialogRefreshListener(DialogHelper frame) {
        this.owner = frame;
        this.refresher = new ActionController2(new DialogRefreshTask(this));
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        refresher.dispatch(propertychangeevent);
    }
}
