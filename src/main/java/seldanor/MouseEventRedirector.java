/*
 * Single shared object that takes mouse events from across the application and replays them on a
 * target component and window set with setTarget. The constructor registers a ClickFilter for
 * mouse, motion and wheel events with the toolkit, and installOn attaches a CellLocator to a
 * table. forwardMouseEvent rebuilds events in the target's coordinates and dispatches them.
 * redirectEvent turns an exit from the target into a move while the pointer stays inside the
 * window. lastEvent lets redirectEvent skip an event it has already handled.
 */
package seldanor;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.security.AccessControlException;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class MouseEventRedirector {

	private static MouseEventRedirector instance;
	private CellLocator listener;
	private Component targetComponent;
	private Window targetWindow;
	/**
	 * Set through setLastEvent; redirectEvent ignores an event identical to this one.
	 */
	private MouseEvent lastEvent;
	private static boolean suppressErrors;
	public static boolean enabled;
	/**
	 * Message for the RuntimeException thrown when the global listener cannot be registered.
	 */
	private static final String errorMessage = decode("");

	private MouseEventRedirector() {
		listener = new CellLocator();
		
		try {
			// mouse, mouse-motion and mouse-wheel events
			Toolkit.getDefaultToolkit().addAWTEventListener(new ClickFilter(this), AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK);
		}
		catch(AccessControlException e) {
			// With suppressErrors set, the instance is still built, but without the toolkit-wide
			// listener.
			if(!((suppressErrors) )) {
				throw new RuntimeException(errorMessage, e);
			}
		}
	}

	// Strings are stored XOR-encoded with a repeating five-value key.
	private static String decode(String data) {
		char[] dataChars = data.toCharArray();
		for(int i = 0; i < dataChars.length; i++)
			dataChars[i] = (char)(dataChars[i] ^ switch0(i));
		return (new String(dataChars)).intern();
	}

	private static int switch0(int i) {
		switch(i % 5) {
		default:
			return 97;

		case 0: // '\0'
			return 113;

		case 1: // '\001'
			return 64;

		case 2: // '\002'
			return 75;

		case 3: // '\003'
			return 16;
		}
	}

	/**
	 * Creates the instance lazily under the class lock; while enabled is set, it creates none and
	 * returns whatever exists, possibly null.
	 */
	public static synchronized MouseEventRedirector getInstance() {
		boolean flag = enabled;
		
		if(!((flag) )) {
			try {
				if(instance == null)
					instance = new MouseEventRedirector();
			}
			catch(AccessControlException e) { 
				    throw e; 
			}
		}
		
		return instance;
	}

	
	/**
	 * The same CellLocator serves as mouse, motion and component listener on every table passed
	 * here.
	 */
	public synchronized void installOn(JTable jtable) {
		jtable.addMouseListener(listener);
		jtable.addMouseMotionListener(listener);
		jtable.addComponentListener(listener);
	}

	
	void setTarget(Component component, Window window) {
		targetComponent = component;
		targetWindow = window;
	}


	public boolean redirectEvent(MouseEvent event) {
		boolean flag = enabled;
		Object source = event;
		
		if(!((flag) )) {
			try {
				// Without this check, an event already handled would be handled again.
				if(source == lastEvent)
					return false;
			}
			catch(AccessControlException e) {
				throw e;
			}
			source = event.getSource();
		}

		try {
			if(source != targetComponent)
				return false;
		} catch(AccessControlException e) {
			    throw e; 
		}
		
		int id = event.getID();
		int x = event.getX();
		int y = event.getY();
		long when = event.getWhen();
		int modifiers = event.getModifiers();
		int clickCount = event.getClickCount();
		boolean popupTrigger = event.isPopupTrigger();
		
		try {
			if(flag)
				return (id & 1) != 0;
			// Only exit events from the target are handled further; anything else returns false.
			if(id != MouseEvent.MOUSE_EXITED)
				return false;
		} catch(AccessControlException e) {	
		        throw e;
		}
		
		// Converts the target-relative point into window coordinates so it can be tested against
		// the window's bounds.
		Point point = SwingUtilities.convertPoint(targetComponent, x, y, targetWindow);
	
		try {
			boolean inside = targetWindow.contains(point);
			if(flag || !inside)
				return inside;
		} catch(AccessControlException e) {
			throw e;
		}
		
		// A pointer leaving the target but still inside the window becomes a move at the original
		// target coordinates.
		MouseEvent created = new MouseEvent(targetComponent, MouseEvent.MOUSE_MOVED, when, modifiers, x, y, clickCount, popupTrigger);
		targetComponent.dispatchEvent(created);
		return true;
	}

	
	public void forwardMouseEvent(MouseEvent event) {
		boolean flag = enabled;
		// The original is consumed so only the rebuilt copy reaches the target.
		event.consume();
		int id = event.getID();

		try {
			// Enter events are not forwarded.
			if(((!((flag) )) && id == MouseEvent.MOUSE_ENTERED))
				return;
		} catch(AccessControlException e) { 
		      throw e;
		}
		
		int x = id;
		
		if(!(((flag) )))
			x = event.getX();
		
		int y = event.getY();
		Point point = SwingUtilities.convertPoint(event.getComponent(), x, y, targetComponent);
		
		try{
			// An exit whose point still lies inside the target is dropped, so the target does not
			// see a false exit.
			if(flag ? id != 0 : (id == MouseEvent.MOUSE_EXITED && targetComponent.contains(point)))
				return;
		} catch(AccessControlException e) { 
		      throw e; 
		}
		
		long when = event.getWhen();
		int modifiers = event.getModifiers();
		int clickCount = event.getClickCount();
		boolean popupTrigger = event.isPopupTrigger();
		MouseEvent created;
		
		try{
			// Wheel events keep their scroll type, amount and rotation; other kinds become plain
			// mouse events.
			if(!flag && id == MouseEvent.MOUSE_WHEEL && (event instanceof MouseWheelEvent)) {
				MouseWheelEvent wheelEvent = (MouseWheelEvent)event;
				int scrollType = wheelEvent.getScrollType();
				int scrollAmount = wheelEvent.getScrollAmount();
				int wheelRotation = wheelEvent.getWheelRotation();
				created = new MouseWheelEvent(targetComponent, id, when, modifiers, point.x, point.y, clickCount, popupTrigger, scrollType, scrollAmount, wheelRotation);
			} else {
				created = new MouseEvent(targetComponent, id, when, modifiers, point.x, point.y, clickCount, popupTrigger);
			}
		} catch(AccessControlException e) { 
	    	  throw e;
	    } 

		
		if(!(((flag) )) && targetComponent != null )
			targetComponent.dispatchEvent(created);
		
		try{
			// Moves do not trigger a repaint, but every other forwarded event repaints the whole
			// target window.
			if(targetWindow != null && id != MouseEvent.MOUSE_MOVED )
				targetWindow.repaint();
		} catch(AccessControlException e) { 
	    	  throw e;
	    } 	
	}

	/**
	 * Static accessors let other classes in the package read and set this instance's private
	 * state.
	 */
	static Window getTargetWindow(MouseEventRedirector redirector) {
		return redirector.targetWindow;
	}

	static Component getTargetComponent(MouseEventRedirector redirector) {
		return redirector.targetComponent;
	}

	static MouseEvent setLastEvent(MouseEventRedirector redirector, MouseEvent event) {
		return redirector.lastEvent = event;
	}
}
