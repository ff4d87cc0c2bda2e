/*
 * Forwards every action event it receives to the owner's onSecondaryChanged.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {
  final DialogController owner;

  DelegatingActionListener(DialogController owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    this.owner.onSecondaryChanged(e);
  }
}
