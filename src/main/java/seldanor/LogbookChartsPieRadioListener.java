/*
 * Sends every item state change, selecting or deselecting, to the owning DialogController's
 * onChartTypeToggled, the same handler the bar radio listener uses.
 */
package seldanor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LogbookChartsPieRadioListener implements ItemListener {
  final DialogController owner;

  LogbookChartsPieRadioListener(final DialogController owner) {
    this.owner = owner;
  }
  @Override
  public void itemStateChanged(final ItemEvent e) {
  
    owner.onChartTypeToggled(e);
  }
}
