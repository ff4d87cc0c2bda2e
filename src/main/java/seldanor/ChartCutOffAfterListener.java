package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the position of the viewport's data source to the cursor's X coordinate.
 */
class ChartCutOffAfterListener implements ActionListener {
    final JumpChartPanel owner;

    /**
     * Constructs a new action listener instance.
     *
     * @param owner Reference to the owning panel. Must not be <code>null</code>.
     */
    ChartCutOffAfterListener(JumpChartPanel owner) {
        this.owner = owner;
    }

    /**
     * Updates the data source at the viewport's current position with the cursor's X coordinate, then refreshes the
     * owning panel.
     *
     * @param actionEvent Not used.
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        owner.getModel().cutOffAfter(owner.getIndex(),
                owner.cursorPoint.getX(), 0.0d);
        owner.refresh();
    }
}
