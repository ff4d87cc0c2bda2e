/*
 * When the window is closing, clears the static Config.trackViewWindow and unticks the item that
 * Config.trackViewItem returns for the owner.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JumpWindowTrackViewCloseAdapter extends WindowAdapter {
    final Config owner;

    JumpWindowTrackViewCloseAdapter(Config owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        Config.trackViewWindow = null;
        Config.trackViewItem(owner).setSelected(false);
    }
}
