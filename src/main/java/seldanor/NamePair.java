/*
 * Pairs a name with a value and renders them as one string, placing each field after one of two
 * fixed strings that are prepared once when the class loads.
 */
package seldanor;

public class NamePair
{
    public String name;
    public String value;
    private static final String strings[];
    /**
     * Each character is XORed with a value that cycles through five numbers by index, and the
     * cycle restarts for every string.
     */
    static 
    {
        // Decodes the XOR-obfuscated string constants.
        String encoded[] = { "", "" };
        String decoded[] = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
            char ac[] = encoded[n].toCharArray();
            for (int i = 0; i < ac.length; i++)
            {
                int key;
                switch (i % 5)
                {
                    case 0:
                        key = 16;
                        break;
                    case 1:
                        key = 96;
                        break;
                    case 2:
                        key = 113;
                        break;
                    case 3:
                        key = 52;
                        break;
                    default:
                        key = 39;
                        break;
                }
                ac[i] = (char)(ac[i] ^ key);
            }
            decoded[n] = (new String(ac)).intern();
        }
        strings = decoded;
    }

    public String toString()
    {
        // A null name or value appears as the text null, because StringBuilder.append writes null
        // that way.
        return (new StringBuilder()).append(strings[0]).append(name).append(strings[1]).append(value).toString();
    }
}
