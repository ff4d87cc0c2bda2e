package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the position of the viewport's data source to the cursor's X coordinate.
 */
class PositionActionListener implements ActionListener {
    final ChartPanel2 owner;

    /**
     * Constructs a new action listener instance.
     *
     * @param owner Reference to the owning panel. Must not be <code>null</code>.
     */
    PositionActionListener(ChartPanel2 owner) {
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
        owner.viewport.getDataSource().setPosition(owner.viewport.getCurrentPosition(),
                owner.cursor.getX(), 0.0d);
        owner.refresh();
    }
}
