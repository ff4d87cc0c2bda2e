package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener5 extends WindowAdapter {
  final MainWindow2 owner;

  WindowCloseListener5(MainWindow2 owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    MainWindow2.handleWindowEvent(this.owner, e);
  }
}
