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
	private MouseEvent lastEvent;
	private static boolean suppressErrors;
	public static boolean enabled;
	private static final String errorMessage = decode("");

	private MouseEventRedirector() {
		listener = new CellLocator();
		
		try {
			// mouse, mouse-motion and mouse-wheel events
			Toolkit.getDefaultToolkit().addAWTEventListener(new ClickFilter(this), AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK);
		}
		catch(AccessControlException accesscontrolexception) {
			if(!((suppressErrors) )) {
				throw new RuntimeException(errorMessage, accesscontrolexception);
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

	public static synchronized MouseEventRedirector getInstance() {
		boolean flag = enabled;
		
		if(!((flag) )) {
			try {
				if(instance == null)
					instance = new MouseEventRedirector();
			}
			catch(AccessControlException accesscontrolexception) { 
				    throw accesscontrolexception; 
			}
		}
		
		return instance;
	}

	
	public synchronized void installOn(JTable jtable) {
		jtable.addMouseListener(listener);
		jtable.addMouseMotionListener(listener);
		jtable.addComponentListener(listener);
	}

	
	void setTarget(Component component, Window window) {
		targetComponent = component;
		targetWindow = window;
	}


	public boolean redirectEvent(MouseEvent mouseevent) {
		boolean flag = enabled;
		Object obj = mouseevent;
		
		if(!((flag) )) {
			try {
				if(obj == lastEvent)
					return false;
			}
			catch(AccessControlException accesscontrolexception) {
				throw accesscontrolexception;
			}
			obj = mouseevent.getSource();
		}

		try {
			if(obj != targetComponent)
				return false;
		} catch(AccessControlException accesscontrolexception1) {
			    throw accesscontrolexception1; 
		}
		
		int i = mouseevent.getID();
		int j = mouseevent.getX();
		int k = mouseevent.getY();
		long l = mouseevent.getWhen();
		int i1 = mouseevent.getModifiers();
		int j1 = mouseevent.getClickCount();
		boolean flag1 = mouseevent.isPopupTrigger();
		
		try {
			if(flag)
				return (i & 1) != 0;
			if(i != MouseEvent.MOUSE_EXITED)
				return false;
		} catch(AccessControlException accesscontrolexception2) {	
		        throw accesscontrolexception2;
		}
		
		Point point = SwingUtilities.convertPoint(targetComponent, j, k, targetWindow);
	
		try {
			boolean inside = targetWindow.contains(point);
			if(flag || !inside)
				return inside;
		} catch(AccessControlException accesscontrolexception3) {
			throw accesscontrolexception3;
		}
		
		MouseEvent mouseevent1 = new MouseEvent(targetComponent, MouseEvent.MOUSE_MOVED, l, i1, j, k, j1, flag1);
		targetComponent.dispatchEvent(mouseevent1);
		return true;
	}

	
	public void forwardMouseEvent(MouseEvent mouseevent) {
		boolean flag = enabled;
		mouseevent.consume();
		int i = mouseevent.getID();

		try {
			if(((!((flag) )) && i == MouseEvent.MOUSE_ENTERED))
				return;
		} catch(AccessControlException accesscontrolexception) { 
		      throw accesscontrolexception;
		}
		
		int j = i;
		
		if(!(((flag) )))
			j = mouseevent.getX();
		
		int k = mouseevent.getY();
		Point point = SwingUtilities.convertPoint(mouseevent.getComponent(), j, k, targetComponent);
		
		try{
			if(flag ? i != 0 : (i == MouseEvent.MOUSE_EXITED && targetComponent.contains(point)))
				return;
		} catch(AccessControlException accesscontrolexception1) { 
		      throw accesscontrolexception1; 
		}
		
		long l = mouseevent.getWhen();
		int i1 = mouseevent.getModifiers();
		int j1 = mouseevent.getClickCount();
		boolean flag1 = mouseevent.isPopupTrigger();
		MouseEvent mouseevent1;
		
		try{
			if(!flag && i == MouseEvent.MOUSE_WHEEL && (mouseevent instanceof MouseWheelEvent)) {
				MouseWheelEvent mousewheelevent = (MouseWheelEvent)mouseevent;
				int k1 = mousewheelevent.getScrollType();
				int i2 = mousewheelevent.getScrollAmount();
				int j2 = mousewheelevent.getWheelRotation();
				mouseevent1 = new MouseWheelEvent(targetComponent, i, l, i1, point.x, point.y, j1, flag1, k1, i2, j2);
			} else {
				mouseevent1 = new MouseEvent(targetComponent, i, l, i1, point.x, point.y, j1, flag1);
			}
		} catch(AccessControlException accesscontrolexception2) { 
	    	  throw accesscontrolexception2;
	    } 

		
		if(!(((flag) )) && targetComponent != null )
			targetComponent.dispatchEvent(mouseevent1);
		
		try{
			if(targetWindow != null && i != MouseEvent.MOUSE_MOVED )
				targetWindow.repaint();
		} catch(AccessControlException accesscontrolexception3) { 
	    	  throw accesscontrolexception3;
	    } 	
	}

	static Window getTargetWindow(MouseEventRedirector redirector) {
		return redirector.targetWindow;
	}

	static Component getTargetComponent(MouseEventRedirector redirector) {
		return redirector.targetComponent;
	}

	static MouseEvent setLastEvent(MouseEventRedirector redirector, MouseEvent mouseevent) {
		return redirector.lastEvent = mouseevent;
	}
}
