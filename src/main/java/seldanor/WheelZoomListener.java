/*
 * Turns mouse wheel rotation into property change events on the shared PropertyChangeRegistry,
 * with this listener as the source and the decoded string s as the property name.
 */
package seldanor;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Publishes the direction of mouse wheel rotations.
 */
class WheelZoomListener implements MouseWheelListener {
	final JumpChartPanel owner;
	
	private final static String s=decode("");

	/**
	 * Restores a string stored in encoded form.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 95;
					break;
				case 1:
					key = 118;
					break;
				case 2:
					key = 22;
					break;
				case 3:
					key = 21;
					break;
				default:
					key = 123;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	WheelZoomListener(JumpChartPanel owner) {
		this.owner = owner;
	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		// Rotation below zero publishes -1 and rotation above zero publishes 1, while zero
		// rotation publishes nothing. While Config.guard is nonzero, negative rotations publish
		// nothing either.
		if((Config.guard==0)&&(e.getWheelRotation()<0)) {
			PropertyChangeRegistry.getInstance().firePropertyChange(this,s,Integer.valueOf(-1));
			return;
		}
		if(e.getWheelRotation()>0) {
			PropertyChangeRegistry.getInstance().firePropertyChange(this,s,Integer.valueOf(1));
		}
	}
}
