/*
 * Collects attribute values for one XML tag: each opened tag starts a new list, so only the last
 * tag's values remain.
 */
package seldanor;

import java.util.Vector;

import org.xml.sax.Attributes;

public class StringListHandler extends NullXmlHandler {

   private static final String elementName = "".intern();
   Vector<String> values;
   @Override
   public void openTag(String elementName, Attributes attributes) {
     values = new Vector<String>();
   }
   
   @Override
   public void setAttribute(String name, String value) {
      // elementName here is the static field, because openTag's parameter of that name does not
      // reach this method.
      if (name.equals(elementName) && !seldanor.AppState.flowFlag)
         values.add(value);      
   }
}
