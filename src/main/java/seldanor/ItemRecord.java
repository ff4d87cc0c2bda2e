package seldanor;

import java.util.Date;
import java.util.Vector;

/**
 * An ItemRecord instance holds a name, a description, three flags, a Vector of NamePair
 * objects, a Vector of DatedRecord objects and a Date.
 * 
 */
public class ItemRecord
{
   /**
    * Returns a String representation of the ItemRecord.
    * 
    * @return a String representing the ItemRecord
    *         Invariants: none
    */
@Override
public String toString()
   {
      return strings[5] + name + strings[0] + description + strings[4] + active + strings[2] + visible
         + strings[3] + locked + strings[7] + nodes + strings[6] + links + strings[1] + date;
   }

   public String name;
   public String description;
   public boolean active;
   public boolean visible;
   public boolean locked;
   Vector<NamePair> nodes;
   Vector<DatedRecord> links;
   public Date date;
   private static final String[] strings;
   static
   {
      String[] s = new String[8];
      String[] data = {"", "", "", "", "", "", "", ""};
      for (int k = 0; k < data.length; k++)
      {
         char[] chars = data[k].toCharArray();
         int i = 0;
         for (; i < chars.length; ++i)
         {
            chars[i] ^= (i % 5 == 0 ? 2 : (i % 5 == 1 ? 67 : (i % 5 == 2 ? 16 :
               (i % 5 == 3 ? 31 : 94))));
         }
         s[k] = new String(chars).intern();
      }
      strings = s;
   }
}
