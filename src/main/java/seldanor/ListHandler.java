/*
 * Gathers, into a fresh Vector started on each opening tag, the report of the shared ReportHandler
 * for every child element whose name equals tagName. Other children get a null handler from
 * getChild, and addChild ignores them.
 */
package seldanor;

import java.util.Vector;

import org.xml.sax.Attributes;

/**
 * Instances of this class collect the NamePair reported by each matching child element.
 * 
 */
public class ListHandler
extends NullXmlHandler
{
@Override
public void openTag(String name, Attributes attributes)
   {
      items = new Vector< >();
   }

@Override
public XmlContentHandler getChild(String name, Attributes attributes)
   {
      try
      {
         return name .equals(tagName)?itemsHandler:null;
      }
      catch(RuntimeException ex)
      {
         throw ex;
      }
   }

@Override
public void addChild(String name, XmlContentHandler child)
   {
      try
      {
         if(child == itemsHandler)
         {
            // The single itemsHandler serves every matching child, so its report is taken here,
            // each time a matching child is added back.
            items .add(itemsHandler .report);
         }
      }
      catch(RuntimeException ex)
      {
         throw ex;
      }
   }

   protected ReportHandler itemsHandler = new ReportHandler();
   Vector<NamePair> items;
   private static final String tagName;
   static
   {
      char[] data2 = "".toCharArray();
      int i = 0;
      for (; i < data2.length; ++i)
      {
         data2[i] ^= (i % 5 == 0 ? 73 : (i % 5 == 1 ? 49 : (i % 5 == 2 ? 8 : (i % 5 == 3 ? 118
             : 20))));
      }
      tagName = new String(data2) .intern();
   }
}
