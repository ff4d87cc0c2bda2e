package seldanor;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

public class MainWindow2 extends javax.swing.JFrame {

   /**
    * The most recently created window.
    */
   private static MainWindow2 instance = null;

   WorldWindPanel worldPanel;

   private Jump jump;

   /**
    * Forwards preference property changes to this window.
    */
   private PropertyChangeListener propertyListener
      = new PropertyChangeForwarder(this);


   /**
     * Creates a new instance of MainWindow2.
     * @param parent The frame the window is placed relative to.
     */
   public MainWindow2(Frame parent) {
      // keep track of this instance.
      instance = this;

      // initialize the UI controls of this comp
      initWindow();
      
      setBounds(Settings.computeBounds(parent, this, new Dimension(400, 425)));

      // create the panel for track rendering 
      worldPanel = new WorldWindPanel(new Dimension(400, 425), true, true, true, true, true, true);
      add(worldPanel, strings[3]);

      // listen for preference changes
      PropertyChangeRegistry.getInstance().addListener(strings[2], 
                                         propertyListener);             

      // Escape
      getRootPane().registerKeyboardAction(new GlobeWindowCloseAction(this), 
         KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), 
         JComponent.WHEN_IN_FOCUSED_WINDOW);

      // PageUp
      getRootPane().registerKeyboardAction(new PageUpAction(this), 
         KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), 
         JComponent.WHEN_IN_FOCUSED_WINDOW);

      // PageDown
      getRootPane().registerKeyboardAction(new PageDownAction(this), 
         KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), 
         JComponent.WHEN_IN_FOCUSED_WINDOW);
      
      // offer help on F1.
      getRootPane().registerKeyboardAction(new HelpAction(strings[4]), 
         KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), 
         JComponent.WHEN_IN_FOCUSED_WINDOW);
   }
   
   @Override
   public void dispose() {
      super.dispose();
   }
   
   /**
     * Sets a jump to display.
     * @param jump The jump to display.
     */
   void setJump(Jump jump) {
      this.jump = jump;

      refresh();
   }

   /**
     * Reloads the data into the track rendering panel.
     */
   void refresh() {
      if (jump != null)
      {
         if (jump.getProfile() instanceof SplineTrack ) {
            
            ((SplineTrack)jump.getProfile()).compute(false);
    
            worldPanel.drawTrack(((SplineTrack)jump.getProfile()).getPoints(), 
                                 ((SplineTrack)jump.getProfile()).getGroundElevation(), 
                                 jump.getFreeFallTime(), 
                                 jump.getCanopyTime());                                 
            return;
         }
      }

      // nothing to draw: clear the panel
      worldPanel.drawTrack(null, 0.0, 0, 0); 
   }

   /**
    * Initializes the UI controls of this window.
    */
   private void initWindow() {
      // we want to handle closing our own way.
      setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

      setTitle(strings[1]);
      setIconImage(new ImageIcon(getClass().getResource(strings[0])).getImage());

      setName(getTitle());

      // handle closing and enforce a minimum size on resize
      addWindowListener(new GlobeWindowCloseAdapter(this));
      addComponentListener(new ComponentResizeListener(this));
   }

   /**
    * Invoked when the window is resized.
    * @param evt 
    */
   private void onResized(ComponentEvent evt)
   {
      // nothing to do while the window is at least 1 x 2 pixels
      if (getWidth() >= 1 && getHeight() >= 2)
      {
         return;
      }

      // otherwise enlarge the dimension that is too small
      setSize(getWidth() < 1 ? 1 : getWidth(), getHeight() < 2 ? 2 : getHeight());
   }

   /**
     * Closes the window.
     * @param evt
     */
   private void onWindowClosing(WindowEvent evt)
   {            
      close();
   }
   
   

   /**
    * Closes the window.
    */
   public void close()
   {
      // we don't need the property change listener on the prefs anymore
      PropertyChangeRegistry.getInstance().removeListener(strings[2], propertyListener);
      
      Settings.setWindowOpen(this, false);
         
      dispose(); 
   }

   private static final String[] strings;

   static {
      strings = new String[] {
         decode(""), decode(""), decode(""), decode(""), decode("")
      };
   }

   /**
    * Reverses the XOR scrambling of the string constants.
    * @param text The scrambled text.
    * @return The plain text.
    */
   private static String decode(String text)
   {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++)
      {
         int key;
         switch (i % 5)
         {
            case 0:
               key = 8;
               break;
            case 1:
               key = 85;
               break;
            case 2:
               key = 35;
               break;
            case 3:
               key = 111;
               break;
            default:
               key = 61;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   /**
    * Forwards window closing events.
    * @param evt The window event.
    * @param wnd The window.
    */
   static void handleWindowEvent(MainWindow2 wnd, WindowEvent evt)
   {
      wnd.onWindowClosing(evt);
   }

   /**
    * Handles component events.
    * @param evt The component event.
    * @param wnd The window.
    */
   static void handleComponentEvent(MainWindow2 wnd, ComponentEvent evt)
   {
      wnd.onResized(evt);
   }
}
