/*
 * Sends each property change to a CoalescingDispatcher built once around a
 * WindCalculatorRefreshTask, which refills the wind table from the jump window's track and updates
 * the calculate button.
 */
package seldanor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class WindCalculatorRefreshListener implements PropertyChangeListener {
    CoalescingDispatcher refresher;
    final DialogHelper owner;

    WindCalculatorRefreshListener(DialogHelper frame) {
        this.owner = frame;
        this.refresher = new CoalescingDispatcher(new WindCalculatorRefreshTask(this));
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        refresher.dispatch(propertychangeevent);
    }
}
