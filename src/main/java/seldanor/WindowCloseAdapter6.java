package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window closing events to the owning PrintRangeDialog instance.
 */
class WindowCloseAdapter6 extends WindowAdapter {
  final PrintRangeDialog owner;

  WindowCloseAdapter6(final PrintRangeDialog target) {
    owner = target;
  }

  @Override
  public void windowClosing(final WindowEvent e) {

    PrintRangeDialog.invokeWindowClosing(owner, e);
  }
}
