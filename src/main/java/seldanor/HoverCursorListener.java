package seldanor;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.ToolTipManager;

/**
 * A {@code HoverCursorListener} sets the visual cursor state to a crosshair pointer while the
 * mouse hovers over the chart, and also detects double clicks on it.
 */
/* package */class HoverCursorListener extends MouseAdapter {

  /** The owning instance. */
  final JumpChartPanel owner;

  /**
   * Instantiates a new hover cursor listener.
   *
   * @param panel
   *          the parent panel
   */
  /* package */HoverCursorListener(final JumpChartPanel panel) {
    owner = panel;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseClicked (final MouseEvent evt) {
    if (evt.getClickCount() == 2) {
      if (!JumpChartPanel.isClickHandled(owner)) {
        if (Config.getInstance() != null
            && Config.getInstance().isShowing()) {
          Config.getInstance().setExtendedState(
              Config.getInstance().getExtendedState() & ~JFrame.ICONIFIED);
          Config.getInstance().toFront();
        }
        else {
          MainWindow.getInstance().jumpButton.doClick();
        }
      }
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.awt.event.MouseAdapter#mouseEntered(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseEntered (final MouseEvent evt) {
    owner.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    // show tooltips immediately and keep them visible
    ToolTipManager.sharedInstance().setInitialDelay(0);
    ToolTipManager.sharedInstance().setReshowDelay(0);
    ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
  }

  /*
   * (non-Javadoc)
   *
   * @see java.awt.event.MouseAdapter#mouseExited(java.awt.event.MouseEvent)
   */
  @Override
  public void mouseExited (final MouseEvent evt) {
    // restore tooltip delays
    ToolTipManager.sharedInstance().setInitialDelay(JumpChartPanel.tooltipInitialDelay);
    ToolTipManager.sharedInstance().setReshowDelay(JumpChartPanel.tooltipReshowDelay);
    ToolTipManager.sharedInstance().setDismissDelay(JumpChartPanel.tooltipDismissDelay);
    owner.setCursor(null);
  }

}
