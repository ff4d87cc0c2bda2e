/*
 * Loads a properties source once through ConfigLoader and answers lookups on it. create is the
 * only way to build an instance, since the constructor is private, and it fills both the ordered
 * key list and the Properties before returning. toText walks the keys in load order to build a
 * name=value summary, while the getters read single values with an empty-string default.
 */
package seldanor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ConfigBundle {
   /**
    * Keys in the order ConfigLoader reports them; toText depends on this order, which Properties
    * alone does not keep.
    */
   private List<String> entries = new ArrayList<>();
   private Properties properties = new Properties();
   public String summary;
   public String description;
   private static final String[] strings;

   private ConfigBundle() {
   }

   static ConfigBundle create() throws AppException {
      ConfigBundle result = new ConfigBundle();
      result.load();
      return result;
   }

   /**
    * Empty keys and the key that loadDescription reads are skipped, so keys a and b with values 1
    * and 2 give "a=1\nb=2\n", stored in summary as well as returned.
    */
   public String toText() {
      int flag = DecoderFlags.flag;
      StringBuilder summaryBuilder = new StringBuilder();

      for (String currentProperty : this.entries) {
         if (flag != 0) {
            return currentProperty;
         }

         if (!currentProperty.isEmpty()) {
            if (!currentProperty.equals(strings[0])) {
               summaryBuilder.append(currentProperty).append('=').append(this.properties.getProperty(currentProperty)).append('\n');
            }
         }
      }

      this.summary = summaryBuilder.toString();
      return this.summary;
   }

   Properties getProperties() {
      return this.properties;
   }

   String getValue(String property) {
      // A missing key comes back as an empty string rather than null.
      return this.getValueOrDefault(property, "");
   }

   String getValueOrDefault(String property, String defaultValue) {
      return this.properties.getProperty(property, defaultValue);
   }

   String[] getValues(String property) {
      String values;
      // An absent property yields null rather than an empty array.
      if (this.properties.getProperty(property) == null) {
         values = null;
         if (DecoderFlags.flag == 0) {
            return null;
         }
      }

      values = this.properties.getProperty(property);
      return values.split("");
   }

   String getFirstEntry() {
      return this.getValue(strings[2]);
   }

   String getSecondEntry() {
      return this.getValue(strings[3]);
   }

   String loadDescription() {
      this.description = this.getValue(strings[0]);
      return this.description;
   }

   private void load() throws AppException {
      try {
         (new ConfigLoader(strings[1])).loadProperties(this.entries, this.properties);
      } catch (IOException e) {
         // Any IOException from the loader ends creation, so create never returns a half-filled
         // bundle.
         throw new AppException();
      }
   }

   static {
      String[] values = new String[4];
      values[0] = decode("");
      values[1] = decode("");
      values[2] = decode("");
      values[3] = decode("");
      strings = values;
   }

   /** XOR-decodes a string constant. */
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      int index = 0;
      while (index < chars.length) {
         int key;
         switch (index % 5) {
         case 0:
            key = 76;
            break;
         case 1:
            key = 66;
            break;
         case 2:
            key = 26;
            break;
         case 3:
            key = 96;
            break;
         default:
            key = 46;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
         index++;
      }
      return new String(chars).intern();
   }
}
