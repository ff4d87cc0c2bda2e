/*
 * Holds a named, counted, time-stamped record in four public fields. toString renders them as one
 * line, joining the values with separator texts from a static array that decode builds once when
 * the class is initialized.
 */
package seldanor;

import java.util.Date;

public class DatedRecord
{
    /** description of the record. */
    public String description;

    /** count of the record. */
    public int    count;

    /** timestamp of the record. */
    public Date   timestamp;

    /** name of the record. */
    public String name;

    @Override
    public String toString()
    {
        // Output order is name, count, description, timestamp. String concatenation prints any
        // null field as "null".
        return decodedStrings[2]
               +name+decodedStrings[3]+count+decodedStrings[1]
               +description + decodedStrings[0]+timestamp;
    }

    private static final String[]
        decodedStrings = {
                decode(""),
                decode(""),
                decode(""),
                decode(""),
            };

    /** Decodes an obfuscated string literal. */
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            int key;

            switch (i % 5)
            {
            case 0:
                key = 107;

                break;

            case 1:
                key = 38;

                break;

            case 2:
                key = 47;

                break;

            case 3:
                key = 92;

                break;

            default:
                key = 121;

                break;
            }

            // Each character is XORed with one of five keys, chosen by its index modulo 5, so the
            // key pattern repeats every five characters; interning returns the pooled String
            // instance.
            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
