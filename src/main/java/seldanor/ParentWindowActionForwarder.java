package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParentWindowActionForwarder implements ActionListener {
	final ParentWindow owner; 

	ParentWindowActionForwarder(ParentWindow parentwindow) {
        this.owner = parentwindow;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        ParentWindow.handleButtonFor(owner, actionevent);
    }
}
