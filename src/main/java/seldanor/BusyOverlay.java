/*
 * Draws a translucent busy layer over a container that captures mouse input except over one
 * excluded component and popup menus, optionally with a centred message and a spinning ring of
 * dots. Showing it takes focus and starts a 20 ms timer driving a RepaintListener, and hiding it
 * stops the timer and clears the message. showMessage stores the text before changing visibility,
 * and both contains and paintComponent read that shared message field.
 */
package seldanor;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class BusyOverlay extends JComponent {

  private final static Color textColor;

  /** Screen text font. */
  private static final Font textFont;

  private static final Color spinnerColor;

  private Timer refreshTimer;

  private String message = null;

  Point clickPoint;

  JComponent excludedComponent;

  JMenuBar menuBar;

  Container hitContainer;

  private static final String[] strings;

  /**
   * This block must run before the fonts are built, because the component font takes its name from
   * entry 0 and the message font from entry 1.
   */
  static
  { String[] encoded = { "", "" };
    strings = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++)
    { char[] chars = encoded[n].toCharArray();
      int i = 0;
      // XOR with a repeating five-value key
      while (i < chars.length)
      { int key;
        switch (i % 5)
        { case 0:
          key = 78;
          break;
        case 1:
          key = 18;
          break;
        case 2:
          key = 126;
          break;
        case 3:
          key = 23;
          break;
        default:
          key = 25;
        }
        chars[i] ^= key;
        ++i;
      }
      strings[n] = (new String(chars)).intern();
    }
    textColor = new Color(3355443);
    textFont = new Font(strings[1], Font.BOLD, 24);
    spinnerColor = Color.BLUE;
  }

  public BusyOverlay(JComponent excludedComponent, JMenuBar menuBar,
      Container hitContainer) {
    this.excludedComponent = excludedComponent;
    this.menuBar = menuBar;
    this.hitContainer = hitContainer;
    addMouseListener(new ErrorFeedbackMouseAdapter(this));
    setInputVerifier(new VisibilityVerifier(this));
    setBackground(Color.WHITE);
    setFont(new Font(strings[0], Font.BOLD, 16));
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    refreshTimer = new Timer(20, new RepaintListener(this));
	// Bound for the focused window, so Escape reaches ClickProxyAction even when another component
	// holds focus.
	registerKeyboardAction(new ClickProxyAction(this), KeyStroke
			.getKeyStroke(KeyEvent.VK_ESCAPE, 0), WHEN_IN_FOCUSED_WINDOW);
  }

  @Override
public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible) {
      grabFocus();
      refreshTimer.start();
      return;
    } else
      refreshTimer.stop();
    // Reached only on hiding, because the visible branch returns first.
    message = null;
}

  public void showMessage(boolean visible, String message) {
    this.message = message;
    setVisible(visible);
  }

  @Override
public boolean contains(int x, int y) {
    Point point = SwingUtilities.convertPoint(this, new Point(x, y),
        hitContainer);
    // While a message is set the overlay claims every point, so it blocks the excluded component
    // too.
    if (message != null)
      return true;
    // With a 20-pixel menu bar, y = -15 gives 5 and falls through to the normal check, while y =
    // -25 gives -5 and is rejected.
    if (point.y < 0) {
      // above the container: only points within the menu bar's height count
      if (point.y + menuBar.getHeight() < 0)
        return false;
      return super.contains(x, y);
    }
    Component component = SwingUtilities.getDeepestComponentAt(hitContainer,
        point.x, point.y);
    // Refusing these points lets clicks reach the excluded component or an open popup instead of
    // the overlay.
    if (component != null
        && (component.equals(excludedComponent)
        || component instanceof JPopupMenu)) {
      return false;
    }
    return super.contains(x, y);
}

  @Override
protected void paintComponent(Graphics g) {
    String msg = message;
    Graphics2D g2d = (Graphics2D) g.create();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    Rectangle clip = g.getClipBounds();
    Composite savedComposite = g2d.getComposite();
    g2d.setComposite(AlphaComposite.SrcOver.derive(0.65f));
    if (msg != null) {
      g2d.setColor(getBackground());
      g2d.fillRect(clip.x, clip.y, clip.width, clip.height);
        int textX = (getWidth() - (int) Math.round((textFont.getStringBounds(
            msg, g2d.getFontRenderContext()).getWidth()))) / 2;
        if (!msg.isEmpty()) {
          // The baseline sits one text height above the vertical centre, clear of the spinner
          // drawn below it.
          int textY = getHeight() / 2
              - (int) Math.round((textFont.getStringBounds(msg,
                  g2d.getFontRenderContext()).getHeight()));
          g2d.setColor(textColor);
          g2d.setFont(textFont);
          g2d.drawString(msg, textX, textY);

          g2d.setColor(spinnerColor);

      final int r = 50;
      // The angle comes from the clock at 5 radians per second, so each repaint shows the ring
      // turned further.
      double a = System.currentTimeMillis() / 200d;
      final int x = (getWidth() - r) / 2;
      final int y = getHeight() / 2;

      // nine fading dots on a circle around the spinner centre
      for (int i = 0; i < 9; i++) {
        a -= 0.6346651825433925;
        // Opacity fades along the trail: dot 0 gets 9/20 * 0.65 = 0.2925 and dot 8 gets 1/20 *
        // 0.65 = 0.0325.
        g2d.setComposite(AlphaComposite.SrcOver.derive((9 - i) / 20f * 0.65f));
        // The dots circle the box centre at radius r * 0.375 = 18.75, and subtracting 3 centres
        // each 7-pixel dot on its point.
        int dx = r / 2 + (int) (Math.sin(a) * r * 0.375) - 3;
        int dy = r / 2 + (int) (-Math.cos(a) * r * 0.375) - 3;
        g2d.fillOval(x + dx, y + dy, 7, 7);
      }
    }
      } 
    if (clickPoint != null) {
        g2d.setColor(Color.red);
        g2d.fillOval(clickPoint.x - 3, clickPoint.y - 3, 6, 6);
      }
      g2d.setComposite(savedComposite);
    g2d.dispose();
}
}
