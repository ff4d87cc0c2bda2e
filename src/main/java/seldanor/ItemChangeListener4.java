package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener4 implements ItemListener {
  final DialogController owner;

  ItemChangeListener4(final DialogController owner) {
    this.owner = owner;
  }
  @Override
  public void itemStateChanged(final ItemEvent e) {
  
    owner.onChartTypeToggled(e);
  }
}
