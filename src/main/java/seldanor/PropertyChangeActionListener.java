package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An ActionListener which passes the new value of the property change event held by the
 * forwarder's model to the forwarder's owner.
 */
/* package */class PropertyChangeActionListener implements ActionListener {

  /** The PropertyChangeForwarder parent instance. */
  final PropertyChangeForwarder holder;

  /**
   * Instantiates a new property change action listener.
   *
   * @param holder
   *          the parent forwarder instance
   */
  /* package */PropertyChangeActionListener(final PropertyChangeForwarder holder) {
    this.holder = holder;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed (final ActionEvent evt) {
    holder.parent.setJump((Jump) holder.dispatcher.getEvent().getNewValue());
  }
}
