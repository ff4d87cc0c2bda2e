/*
 * One instance serves all four listener kinds of one ColumnTablePanel; presses, releases, wheel
 * turns and key presses go straight to the panel's static access methods, and the only state kept
 * here is whether the current left drag has started.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.SwingUtilities;

/**
 * Mouse, motion, wheel and key listener of the jump table: the context menu, dragging a jump
 * out, scrolling with the wheel, the table keys, and a double click that shows the jump.
 */
class TableInputListener implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener {

	final ColumnTablePanel owner;

	/**
	 * Set by the first left-button drag event and cleared on every press and release, so
	 * accessStartDrag runs once per drag gesture.
	 */
	private boolean dragStarted;

	TableInputListener(ColumnTablePanel owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		dragStarted = false;
		ColumnTablePanel.accessShowPopup(owner, e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		dragStarted = false;
		ColumnTablePanel.accessShowPopup(owner, e);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Exactly two clicks: a third click of the same burst does not run the default action
		// again.
		if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e))
			ActionRegistry.defaultAction.actionPerformed(new ActionEvent(owner, ActionEvent.ACTION_PERFORMED,
					(String) ActionRegistry.defaultAction.getValue(javax.swing.Action.ACTION_COMMAND_KEY)));
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// Later drag events of the same gesture, and drags with any button but the left, are
		// ignored.
		if (dragStarted || !SwingUtilities.isLeftMouseButton(e))
			return;
		dragStarted = true;
		ColumnTablePanel.accessStartDrag(owner, e);
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		ColumnTablePanel.accessHandleWheel(owner, e);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		ColumnTablePanel.accessHandleKey(owner, e);
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}
}
