package seldanor;

import javax.swing.JComponent;

/**
 * class HostPanel is an empty component bound to its owning application context
 *
 */
class HostPanel extends JComponent {

    final AppContext owner;

    HostPanel(AppContext owningInstance) {
        super();
        this.owner = owningInstance;
    }

}
