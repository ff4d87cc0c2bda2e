package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The Class DisplayOptionsPathFocusListener implements a {@link FocusAdapter} that delegates event processing to the enclosing
 * options panel instance.
 */
/* package */class DisplayOptionsPathFocusListener extends FocusAdapter {

  /** The enclosing instance. */
  final OptionsPanel owner;

  /**
   * Instantiates a new focus listener.
   *
   * @param owner
   *          the panel instance whose forward methods will be called
   */
  /* package */DisplayOptionsPathFocusListener(final OptionsPanel owner) {
    super();
    this.owner = owner;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
   */
  @Override
  public void focusLost (final FocusEvent evt) {
    OptionsPanel.onPathFocusLost(owner, evt);
  }

  /*
   * (non-Javadoc)
   *
   * @see java.awt.event.FocusAdapter#focusGained(java.awt.event.FocusEvent)
   */
  @Override
  public void focusGained (final FocusEvent evt) {
    OptionsPanel.onPathFocusGained(owner, evt);
  }
}
