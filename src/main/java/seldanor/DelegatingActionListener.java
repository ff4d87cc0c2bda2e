package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {
  final ChartOptionsDialog owner;

  DelegatingActionListener(ChartOptionsDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ChartOptionsDialog.forwardSecondaryChange(this.owner, e);
  }
}
