package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintRangeActionListener implements ActionListener {
    final PrintRangeDialog owner;

    PrintRangeActionListener(PrintRangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PrintRangeDialog.invokeAction(owner, event);
    }
}
