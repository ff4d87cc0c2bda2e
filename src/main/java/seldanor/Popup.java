/*
 * Shows a provider's component in a borderless child window placed at a point given in the owner's
 * coordinates. While the window is up, the shared MouseEventRedirector targets the owner and this
 * window; the redirector also receives every mouse, motion and wheel event on the painted surface.
 * hide() disposes the window and clears that target, so a Popup is used once: create it, then hide
 * it.
 */
package seldanor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.BorderFactory;
import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MouseInputAdapter;

/**
 * The pop-out window of a {@link PointerTracker}: it shows a target's component in full over
 * a cell that is too small for it. Mouse events on the pop-out go on to the component below
 * through the {@link MouseEventRedirector}, so the table still reacts to clicks and moves.
 */
class Popup {

	private final ComponentProvider provider;
	private final JWindow window;

	Popup(JComponent owner, ComponentProvider provider, Point location, Dimension size) {
		this.provider = provider;
		Window ownerWindow = SwingUtilities.getWindowAncestor(owner);
		window = new JWindow(ownerWindow);
		// A non-focusable window keeps keyboard focus in the owner's window while the pop-out is
		// shown.
		window.setFocusableWindowState(false);
		Stamp stamp = new Stamp();
		// One adapter serves as mouse, motion and wheel listener, and every handler sends the
		// event to the redirector rather than handling it here.
		MouseInputAdapter forwarder = new MouseInputAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				MouseEventRedirector.getInstance().forwardMouseEvent(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				MouseEventRedirector.getInstance().forwardMouseEvent(e);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				MouseEventRedirector.getInstance().forwardMouseEvent(e);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				MouseEventRedirector.getInstance().forwardMouseEvent(e);
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				MouseEventRedirector.getInstance().forwardMouseEvent(e);
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				MouseEventRedirector.getInstance().forwardMouseEvent(e);
			}

			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				MouseEventRedirector.getInstance().forwardMouseEvent(e);
			}
		};
		stamp.addMouseListener(forwarder);
		stamp.addMouseMotionListener(forwarder);
		stamp.addMouseWheelListener(forwarder);
		window.getContentPane().add(stamp);
		// The location is copied before conversion, so the caller's Point is not changed; for
		// example, (10, 20) in an owner at screen (100, 200) gives bounds starting at (110, 220).
		Point screen = new Point(location);
		SwingUtilities.convertPointToScreen(screen, owner);
		window.setBounds(screen.x, screen.y, size.width, size.height);
		// The target is registered before the window becomes visible, so events that arrive as
		// soon as it appears already have somewhere to go.
		MouseEventRedirector.getInstance().setTarget(owner, window);
		window.setVisible(true);
	}

	ComponentProvider getProvider() {
		return provider;
	}

	boolean isVisible() {
		return window.isVisible();
	}

	void hide() {
		window.setVisible(false);
		window.dispose();
		// Passing null for both clears the redirector, so later events are no longer sent to a
		// disposed window.
		MouseEventRedirector.getInstance().setTarget(null, null);
	}

	/** Paints the provider's component over the whole pop-out. */
	@SuppressWarnings("serial")
	private class Stamp extends JComponent {
		/**
		 * Painting goes through a CellRendererPane, so the provider's component is stamped at the
		 * full size of the surface without being added to this window as a child.
		 */
		private final CellRendererPane rendererPane = new CellRendererPane();

		Stamp() {
			add(rendererPane);
			// Falls back to gray when the look and feel has no controlShadow colour.
			setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow") != null
					? UIManager.getColor("controlShadow") : java.awt.Color.GRAY));
		}

		@Override
		protected void paintComponent(Graphics g) {
			Component component = provider.getComponent();
			// When the provider has no component, only the border is painted.
			if (component != null)
				rendererPane.paintComponent(g, component, this, 0, 0, getWidth(), getHeight(), true);
		}
	}
}
