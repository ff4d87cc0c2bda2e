package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window closing events to the owning ChangeOwnerPanel instance.
 */
class PrintRangeCloseAdapter extends WindowAdapter {
  final ChangeOwnerPanel owner;

  PrintRangeCloseAdapter(final ChangeOwnerPanel target) {
    owner = target;
  }

  @Override
  public void windowClosing(final WindowEvent e) {

    ChangeOwnerPanel.invokeWindowClosing(owner, e);
  }
}
