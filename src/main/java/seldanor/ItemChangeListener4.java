package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener4 implements ItemListener {
  final ChartOptionsDialog owner;

  ItemChangeListener4(final ChartOptionsDialog chartOptionsDialog) {
    owner = chartOptionsDialog;
  }
  @Override
  public void itemStateChanged(final ItemEvent e) {
  
    ChartOptionsDialog.forwardPrimaryToggle(owner, e);
  }
}
