package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window closing events to the owning ChangeOwnerPanel instance.
 */
class WindowCloseAdapter6 extends WindowAdapter {
  final ChangeOwnerPanel owner;

  WindowCloseAdapter6(final ChangeOwnerPanel target) {
    owner = target;
  }

  @Override
  public void windowClosing(final WindowEvent e) {

    ChangeOwnerPanel.invokeWindowClosing(owner, e);
  }
}
