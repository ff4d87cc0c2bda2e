package seldanor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * PointerTrackers are used to update a Popup in response to mouse and component events, in
 * order to display a target's component when it does not fit within the target's bounds.
 * 
 */
abstract class PointerTracker
extends MouseInputAdapter
implements ComponentListener
{
   /**
    * Finds the component provider to be associated with the location.
    * 
    * @param panel The panel to be searched for an appropriate component. Invariants: none
    * @param where The Point (in the panel's coordinates) to be searched.
    *              Invariants: {@code where != null}
    * @return the component provider to be associated with the location
    */
   abstract ComponentProvider findTarget(JComponent panel,Point where);

   /**
    * Ignores presses.
    * 
    * @param where the pointer event to be handled Invariants: none
    */
   @Override
public void mousePressed(MouseEvent where)
   {
   }

   /**
    * Delegates to {@code handleMouse}.
    * 
    * @param where the mouse event to be handled Invariants: {@code where != null}
    */
   @Override
public void mouseEntered(MouseEvent where)
   {
      handleMouse(where);
   }

   /**
    * Delegates to {@code handleMouse}.
    * 
    * @param where the mouse event to be handled Invariants: {@code where != null}
    */
   @Override
public void mouseExited(MouseEvent where)
   {
      handleMouse(where);
   }

   /**
    * Delegates to {@code handleMouse}.
    * 
    * @param where the mouse event to be handled Invariants: {@code where != null}
    */
   @Override
public void mouseDragged(MouseEvent where)
   {
      handleMouse(where);
   }

   /**
    * Delegates to {@code handleMouse}.
    * 
    * @param where the mouse event to be handled Invariants: {@code where != null}
    */
   @Override
public void mouseMoved(MouseEvent where)
   {
      handleMouse(where);
   }

   /**
    * Extracts mouse-pointer information and delegates to {@code updateTarget}.
    * 
    * @param where the mouse event generating this update request Invariants: {@code where != null}
    */
   private void handleMouse(MouseEvent where)
   {
      updateTarget((JComponent) where .getSource(),where .getPoint());
   }

   /**
    * Hides the popup when the window is not active; otherwise replaces the popup when the
    * pointer is over a different target.
    */
   private void updateTarget(JComponent source,Point here)
   {
      Window windowAncestor = SwingUtilities .getWindowAncestor(source);
      if(windowAncestor == null || !windowAncestor .isActive())
      {
         hidePopup();
      }
      else
      {
         ComponentProvider target = findTarget(source,here);
         if(!source .getVisibleRect() .contains(here))
         {
            target = ComponentProvider .DEFAULT;
         }
         if(!target .equals(currentTarget()))
         {
            hidePopup();
            if(target .isActive())
            {
               popup = createPopup(source,here,target);
            }
         }
      }
   }


   /**
    * Returns the target of the visible popup, or {@code ComponentProvider.DEFAULT} if there is none.
    * 
    * @return the current target Invariants: none
    */
   private ComponentProvider currentTarget()
   {
      return isPopupVisible() ? popup .getProvider() : ComponentProvider .DEFAULT;
   }

   /**
    * Creates a popup when the pointer is in the visible part of the target's bounds and the
    * component's minimum size does not fit within both the bounds and the visible area.
    * 
    * @return a Popup, or null if none is needed
    */
   private Popup createPopup(
      JComponent panel,
      Point here,
      ComponentProvider provider)
   {
      Rectangle bounds = provider .getBounds();
      Rectangle visible = panel .getVisibleRect();
      if(bounds .intersection(visible) .contains(here))
      {
         Component component = provider .getComponent();
         Dimension minimum = component .getMinimumSize();
         Rectangle target = new Rectangle(bounds .getLocation(),minimum);
         boolean hasSize = minimum .height > 0;
         if(hasSize)
         {
            hasSize = minimum .width > 0;
         }
         if(hasSize)
         {
            boolean fits = bounds .contains(target);
            if(fits)
            {
               fits = visible .contains(target);
            }
            if(!fits)
            {
               minimum = component .getPreferredSize();
               Point location = bounds .getLocation();
               int width = Math .max(bounds .width,minimum .width);
               int height = Math .max(bounds .height,minimum .height);
               return new Popup(panel,provider,location,new Dimension(width,height));
            }
         }
      }
      return null;
   }

   /**
    * Returns true if the popup is visible.
    * 
    * @return true if the popup is visible Invariants: none
    */
   private boolean isPopupVisible()
   {
      return popup != null && popup .isVisible();
   }

   /**
    * Hides the existing popup. On return, no popup will be visible.
    */
   private void hidePopup()
   {
      if(popup != null)
      {
         popup .hide();
         popup = null;
      }
   }

   /**
    * Delegates to handleComponent.
    * 
    * @param where the component event to be handled Invariants: {@code where != null}
    */
   @Override
public void componentResized(ComponentEvent where)
   {
      handleComponent(where);
   }

   /**
    * Delegates to handleComponent.
    * 
    * @param where the component event to be handled Invariants: {@code where != null}
    */
   @Override
public void componentMoved(ComponentEvent where)
   {
      handleComponent(where);
   }

   /**
    * Delegates to handleComponent.
    * 
    * @param where the component event to be handled Invariants: {@code where != null}
    */
   @Override
public void componentShown(ComponentEvent where)
   {
      handleComponent(where);
   }

   /**
    * Hides the target when the associated component is hidden.
    * 
    * @param where the component event to be handled Invariants: {@code where != null}
    */
   @Override
public void componentHidden(ComponentEvent where)
   {
      hidePopup();
   }

   /**
    * Extracts pointer information and delegates to {@code updateTarget}.
    * 
    * @param where the component event to be handled Invariants: {@code where != null}
    */
   private void handleComponent(ComponentEvent where)
   {
      JComponent panel = (JComponent) where .getSource();
      Point screen = screenPoint();
      if(screen == null)
      {
         hidePopup();
      }
      else
      {
         SwingUtilities .convertPointFromScreen(screen,panel);
         updateTarget(panel,screen);
      }
   }

   /**
    * Returns the pointer's screen location looked up by reflection, or null if it is not
    * available.
    */
   private static Point screenPoint()
   {
      if(providerClass == null)
      {
         return null;
      }
      Object source;
      try
      {
         source = providerMethod.invoke(null, noArgs);
      }
      catch (IllegalAccessException | InvocationTargetException e)
      {
         return null;
      }
      return (Point) invoke(source, pointMethod, noArgs);
   }

   private static Object invoke(Object target,Method method,Object ... argv) {
       try {
           return method.invoke(target, argv);
       }
       catch (IllegalAccessException | InvocationTargetException e) {
           return null;
       }
   }

   private static final Class<?>[] noArgTypes = new Class[0];
   private static final Object[] noArgs = new Object[0];
   private static Class<?> providerClass;
   private static Method providerMethod;
   private static Class<?> pointSourceClass;
   private static Method pointMethod;

   static {
       String[] data = {"", "", "", ""};
       String[] names = new String[data.length];
       for (int k = 0; k < data.length; k++) {
           char[] chars = data[k].toCharArray();
           int i = 0;
           for (; i < chars.length; ++i) {
               chars[i] ^= (i % 5 == 0 ? 61 : (i % 5 == 1 ? 10 : (i % 5 == 2 ? 78 :
                  (i % 5 == 3 ? 80 : 7))));
           }
           names[k] = new String(chars).intern();
       }
       try {
           providerClass = Class.forName(names[0]);
           providerMethod = providerClass.getMethod(names[1], noArgTypes);
           pointSourceClass = Class.forName(names[2]);
           pointMethod = pointSourceClass.getMethod(names[3], noArgTypes);
       }
       catch (NoSuchMethodException | ClassNotFoundException ex) {
           // optional lookup; screenPoint() copes with what is missing
       }
   }

   private Popup popup;
}
