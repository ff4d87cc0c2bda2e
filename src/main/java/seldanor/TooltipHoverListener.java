/*
 * While the pointer is over the owner, this listener shows a crosshair cursor and makes tooltips
 * appear at once and stay up. On exit it restores the three delays given to its constructor.
 * ToolTipManager is shared, so the changed delays apply to every component until the pointer
 * leaves.
 */
package seldanor;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;

class TooltipHoverListener extends MouseAdapter {
  final int initialDelay;
  final int reshowDelay;
  final int dismissDelay;
  final DialogController owner;

  TooltipHoverListener(DialogController owner, int initialTooltipDelay, int reshowTooltipDelay,
      int dismissTooltipDelay) {
    super();
    this.owner = owner;
    this.initialDelay = initialTooltipDelay;
    this.reshowDelay = reshowTooltipDelay;
    this.dismissDelay = dismissTooltipDelay;
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    this.owner.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));

    ToolTipManager.sharedInstance().setInitialDelay(0);
    ToolTipManager.sharedInstance().setReshowDelay(0);
    // Integer.MAX_VALUE milliseconds is about 24.8 days, so the tooltip is effectively never
    // dismissed.
    ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
  }

  @Override
  public void mouseExited(MouseEvent e) {
    ToolTipManager.sharedInstance().setInitialDelay(this.initialDelay);
    ToolTipManager.sharedInstance().setReshowDelay(this.reshowDelay);
    ToolTipManager.sharedInstance().setDismissDelay(this.dismissDelay);

    // Passing null removes the crosshair set on entry.
    this.owner.setCursor(null);
  }
}
