package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus events to the owning panel.
 */
class DisplayOptionsFontSizeFocusListener extends FocusAdapter
{
   /**
    * Creates a new instance of {@link DisplayOptionsFontSizeFocusListener}.
    * 
    * @param owner The owning panel.
    */
   DisplayOptionsFontSizeFocusListener(OptionsPanel owner)
   {
      this.owner = owner;
   }

   /**
    * Invoked when focus is gained.
    * 
    * @param evt The focus event.
    */
   @Override
   public void focusGained(FocusEvent evt)
   {
      OptionsPanel.onFontSizeFocusGained(owner, evt);
   }

   /**
    * Invoked when focus is lost.
    * 
    * @param evt The focus event.
    */
   @Override
   public void focusLost(FocusEvent evt)
   {
      OptionsPanel.onFontSizeFocusLost(owner, evt);
   }

   /**
    * The owning panel.
    */
   final OptionsPanel owner;
}
