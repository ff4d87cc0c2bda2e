/*
 * Saves the chart cursor's vertical position, with the current metric flag, under the holder's key
 * in its store, and then closes the panel's frame.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyAction implements ActionListener {
    final JumpChartPanel owner;

    ApplyAction(JumpChartPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The value is encoded from both the unit system and the cursor's y coordinate, and it is
        // stored before closeFrame runs.
        owner.configHolder.store().put(owner.configHolder.key(), Base64Codec.encode(AppUtils.isMetric(), owner.cursorPoint.getY()));
        owner.closeFrame();
    }
}
