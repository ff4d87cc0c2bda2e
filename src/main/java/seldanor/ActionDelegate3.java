package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate3 implements ActionListener {
  final ActionHandler7 owner;

  ActionDelegate3(final ActionHandler7 dialog) {
    owner = dialog;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {

    ActionHandler7.handleAction(owner, e);
  }
}
