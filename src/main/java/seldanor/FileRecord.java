/*
 * Carries a file's label, kind, source and raw bytes as public fields, and toString joins the
 * three text fields behind labels from the strings table.
 */
package seldanor;

/**
 * <B>FileRecord</B> holds data of a file.
 *
 */
public class FileRecord
{
   public String label;
   public String kind;
   public String source;
   /**
    * Starts as an empty array, so readers get a zero-length array rather than null until data is
    * assigned.
    */
   public byte[] data =  new byte[0];
   private static final String[] strings;



   @Override
   public String toString() {
      return strings[0] +  this.label +  strings[1] + this.kind + strings[2] + this.source;
   }
    static{
        strings = new String[3];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
    }

    // Strings are stored XOR-masked with a five-character key.
    private static String decode(String text){
        char[] chars = text.toCharArray();
        // Position modulo 5 picks the key, and positions 0 and 4 both use 18.
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5){
                case 0: key = 18; break;
                case 1: key = 13; break;
                case 2: key = 38; break;
                case 3: key = 32; break;
                default: key = 18; break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
        }
        return new String(chars).intern();
    }
}
