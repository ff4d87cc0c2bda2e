/*
 * Runnable that CoalescingDispatcher.dispatch queues on the event dispatch thread; when run it
 * hands its dispatcher and stored event to handleAction, which clears the pending flag and calls
 * the listener.
 */
package seldanor;

import java.awt.event.ActionEvent;

class CoalescingDispatcherTask implements Runnable {

    final CoalescingDispatcher owner;
    final ActionEvent event;

    CoalescingDispatcherTask(CoalescingDispatcher controller, ActionEvent actionEvent) {
        owner = controller;
        event = actionEvent;
    }

    @Override
    public void run() {
        CoalescingDispatcher.handleAction(owner, event);
    }
}
