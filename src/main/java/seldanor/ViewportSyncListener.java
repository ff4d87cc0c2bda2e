package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewportSyncListener implements ActionListener {
    final ChartPanel2 owner;
    ViewportSyncListener(final ChartPanel2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.chart.model().setValue(owner.chart.index(),
                ValueScale.compute(AppConfig.defaultScale(), owner.viewport.getY()));
        owner.chart.model().setOffset(
                owner.chart.index(),
                (int) Math.round(owner.viewport.getX()));
        owner.updateView();
    }
}
