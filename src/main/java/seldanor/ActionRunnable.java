package seldanor;

import java.awt.event.ActionEvent;

class ActionRunnable implements Runnable {

    final ActionController2 owner;
    final ActionEvent event;

    ActionRunnable(ActionController2 controller, ActionEvent actionEvent) {
        owner = controller;
        event = actionEvent;
    }

    @Override
    public void run() {
        ActionController2.handleAction(owner, event);
    }
}
