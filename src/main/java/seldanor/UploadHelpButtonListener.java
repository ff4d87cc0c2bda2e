/*
 * Hands each action event it hears, unchanged, to ActionHandler7.handleAction along with the
 * ActionHandler7 fixed at construction.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UploadHelpButtonListener implements ActionListener {
  final ActionHandler7 owner;

  UploadHelpButtonListener(final ActionHandler7 dialog) {
    owner = dialog;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {

    ActionHandler7.handleAction(owner, e);
  }
}
