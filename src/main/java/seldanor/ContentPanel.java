package seldanor;

import javax.swing.JComponent;

class ContentPanel extends JComponent {

    final Config model;

    ContentPanel(Config model) {
        this.model = model;
    }
}
