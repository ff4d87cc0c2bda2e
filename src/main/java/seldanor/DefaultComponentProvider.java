package seldanor;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * The provider for "no target": inactive, without component and with empty bounds.
 */
class DefaultComponentProvider implements ComponentProvider {

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public Component getComponent() {
		return null;
	}

	@Override
	public Rectangle getBounds() {
		return new Rectangle();
	}
}
