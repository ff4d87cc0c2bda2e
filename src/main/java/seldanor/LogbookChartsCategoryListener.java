/*
 * Passes each action event unchanged to the owning DialogController's onCategoryChanged, so all
 * category handling lives in that controller.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogbookChartsCategoryListener implements ActionListener {
    final DialogController owner;

    LogbookChartsCategoryListener(DialogController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onCategoryChanged(event);
    }
}
