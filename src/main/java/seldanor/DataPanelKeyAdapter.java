package seldanor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to the owning data panel.
 */
class DataPanelKeyAdapter extends KeyAdapter {
    final DataPanel owner;

    /**
     * Constructs a new key handler.
     *
     * @param owner Reference to the owning Data panel.
     */
    DataPanelKeyAdapter(DataPanel owner) {
        super();

        this.owner = owner;
    }

    /**
     * Passes the pressed key to the owning data panel.
     *
     * @param keyEvent The key event to be handled.
     */
    @Override
    public void keyPressed(KeyEvent keyEvent) {
        DataPanel.handleKeyPressed(owner, keyEvent);
    }
}
