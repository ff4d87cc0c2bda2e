/*
 * Uses the chart's cursorPoint: its Y, converted to internal altitude by the metric setting,
 * becomes the ground elevation, and its rounded X becomes the free fall time of the entry at the
 * chart's index. The chart is then refreshed.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetDeploymentHereListener implements ActionListener {
    final JumpChartPanel owner;
    SetDeploymentHereListener(final JumpChartPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.getModel().setGroundElevation(owner.getIndex(),
                UnitConversion.toInternalAltitude(AppUtils.isMetric(), owner.cursorPoint.getY()));
        owner.getModel().setFreeFallTime(
                owner.getIndex(),
                (int) Math.round(owner.cursorPoint.getX()));
        owner.refresh();
    }
}
