package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class LogbookChangeListener implements PropertyChangeListener {
    ActionController2 refresher;
    final LogbookDocument owner;

    LogbookChangeListener(LogbookDocument owner) {
        this.owner = owner;
        this.refresher = new ActionController2(new LogbookSaveActionListener(this));
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        refresher.dispatch(propertychangeevent);
    }
}
