/*
 * A JComponent keeping a reference to the Config that owns it.
 */
package seldanor;

import javax.swing.JComponent;

class ContentPanel extends JComponent {

    final Config owner;

    ContentPanel(Config owner) {
        this.owner = owner;
    }
}
