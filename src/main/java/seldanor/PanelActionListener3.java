package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener3 implements ActionListener {
    final ChartOptionsDialog owner;

    PanelActionListener3(ChartOptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ChartOptionsDialog.forwardCategoryChange(owner, event);
    }
}
