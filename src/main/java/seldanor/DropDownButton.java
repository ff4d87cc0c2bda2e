package seldanor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

/**
 * Drop-down button of the toolbar. A click on the button runs its action; a press on the arrow
 * at its right opens the menu below it and keeps the button pressed (StickyButtonModel) until
 * the menu closes.
 */
@SuppressWarnings("serial")
class DropDownButton extends JButton {

	private static final int ARROW_WIDTH = 14;

	private final JPopupMenu popup;
	private final PopupVisibilityListener popupListener = new PopupVisibilityListener(this);

	private boolean mouseInside;
	private boolean overArrow;
	/** True while a press must not reach the model: the pointer is on the arrow. */
	private boolean live;
	private Rectangle hovered;

	DropDownButton(Action action, JPopupMenu popup) {
		super(action);
		this.popup = popup;
		setModel(new StickyButtonModel(this, null));
		addMouseListener(new PopupMouseHandler(this));
		addMouseMotionListener(new MouseMoveListener(this));
		addPropertyChangeListener("enabled", new RefreshListener(this));
	}

	JPopupMenu getPopup() {
		return popup;
	}

	JPopupMenu getPopupMenu() {
		return popup;
	}

	/** The button is always split: a main part and an arrow. */
	boolean isSplit() {
		return true;
	}

	/** The arrow at the right edge. */
	boolean isInArrowArea(Point point) {
		return point.x >= getWidth() - ARROW_WIDTH;
	}

	/** The part of the button (the button or its arrow) at the point; null outside. */
	Rectangle buttonAt(Point point) {
		if (!contains(point))
			return null;
		return isInArrowArea(point) ? arrowBounds() : mainBounds();
	}

	Rectangle hoveredButton() {
		return hovered;
	}

	private Rectangle arrowBounds() {
		return new Rectangle(getWidth() - ARROW_WIDTH, 0, ARROW_WIDTH, getHeight());
	}

	private Rectangle mainBounds() {
		return new Rectangle(0, 0, getWidth() - ARROW_WIDTH, getHeight());
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		return new Dimension(size.width + ARROW_WIDTH, size.height);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Rectangle arrow = arrowBounds();
		int cx = arrow.x + arrow.width / 2, cy = getHeight() / 2;
		Color color = UIManager.getColor(isEnabled() ? "Button.foreground" : "Button.disabledText");
		g.setColor(color != null ? color : Color.DARK_GRAY);
		g.fillPolygon(new int[] { cx - 4, cx + 4, cx }, new int[] { cy - 2, cy - 2, cy + 3 }, 3);
		if (mouseInside || getModel().isPressed()) {
			g.setColor(UIManager.getColor("Button.shadow") != null ? UIManager.getColor("Button.shadow") : Color.GRAY);
			g.drawLine(arrow.x, 3, arrow.x, getHeight() - 4);
		}
	}

	// ---- entry points of the listener classes

	static PopupVisibilityListener getPopupListener(DropDownButton owner) {
		return owner.popupListener;
	}

	static boolean isLive(DropDownButton owner) {
		return owner.live;
	}

	static void setLive(DropDownButton owner, boolean live) {
		owner.live = live;
	}

	/** The menu closes because of a press on the arrow: the press handler closes it. */
	static boolean canHandle(DropDownButton owner) {
		return owner.mouseInside && owner.overArrow;
	}

	static void setMouseInside(DropDownButton owner, boolean inside) {
		owner.mouseInside = inside;
		if (!inside)
			owner.hovered = null;
	}

	static boolean isMouseInside(DropDownButton owner) {
		return owner.mouseInside;
	}

	static void setOverArrow(DropDownButton owner, boolean over) {
		owner.overArrow = over;
		if (!(owner.getModel() instanceof StickyButtonModel && ((StickyButtonModel) owner.getModel()).isSticky()))
			owner.live = over;
	}

	static boolean isOverArrow(DropDownButton owner) {
		return owner.overArrow;
	}

	/** The pointer entered or left the button or its arrow: rollover only for the button part. */
	static void updateRollover(DropDownButton owner, boolean inside, boolean over) {
		owner.hovered = !inside ? null : over ? owner.arrowBounds() : owner.mainBounds();
		owner.getModel().setRollover(inside && !over);
		owner.repaint();
	}

	static void setHovered(DropDownButton owner, Rectangle part) {
		boolean over = part != null && owner.isInArrowArea(part.getLocation());
		owner.hovered = part;
		setOverArrow(owner, over);
		owner.getModel().setRollover(part != null && !over);
	}

	/** The middle of the hovered part (0 when none). */
	static int hoverX(DropDownButton owner) {
		return owner.hovered == null ? 0 : (int) owner.hovered.getCenterX();
	}

	static int hoverY(DropDownButton owner) {
		return owner.hovered == null ? 0 : (int) owner.hovered.getCenterY();
	}

	/** The hovered part changed: its tool tip is shown and the button drawn again. */
	static void setHoverAt(DropDownButton owner, int x, int y) {
		owner.setToolTipText(owner.overArrow ? "More..." : (String) owner.getAction().getValue(Action.SHORT_DESCRIPTION));
		owner.repaint();
	}

	/** The button was enabled or disabled: an open menu closes. */
	static void refresh(DropDownButton owner) {
		if (!owner.isEnabled() && owner.popup.isVisible())
			owner.popup.setVisible(false);
		owner.repaint();
	}
}
