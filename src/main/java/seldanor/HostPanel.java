package seldanor;

import javax.swing.JComponent;

/**
 * class HostPanel is an empty component bound to its owning application context
 *
 */
class HostPanel extends JComponent {

    final Config owner;

    HostPanel(Config owner) {
        super();
        this.owner = owner;
    }

}
