/*
 * Holds an error reply whose private value and message fields Jackson fills through @JsonProperty.
 * The static block builds a two-entry label table once at class load, and toString puts the
 * message after the first label and the numeric value after the second.
 */
package seldanor;

import org.codehaus.jackson.annotate.JsonProperty;

final class ApiError {
   @JsonProperty
   private int value;
   @JsonProperty
   private String message;
   private static final String[] strings;

   public String toString() {
      return strings[0] + this.message + strings[1] + this.value;
   }

   static {
      String[] values = new String[2];
      values[0] = decode("");
      values[1] = decode("");
      strings = values;
   }

   /** XOR-decodes a string constant. */
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      int index = 0;
      while (index < chars.length) {
         int key;
         // The key repeats every five characters by position, so index 6 takes 6 % 5 = 1 and key
         // 1; applying the same XOR twice restores a character.
         switch (index % 5) {
         case 0:
            key = 114;
            break;
         case 1:
            key = 1;
            break;
         case 2:
            key = 41;
            break;
         case 3:
            key = 2;
            break;
         default:
            key = 100;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
         index++;
      }
      return new String(chars).intern();
   }
}
