/*
 * Window listener that hands each window-closing event, together with its MainWindow2, to
 * MainWindow2.handleWindowEvent; other window events do nothing.
 */
package seldanor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class GlobeWindowCloseAdapter extends WindowAdapter {
  final MainWindow2 owner;

  GlobeWindowCloseAdapter(MainWindow2 owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    MainWindow2.handleWindowEvent(this.owner, e);
  }
}
