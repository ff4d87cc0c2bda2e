/*
 * Holds a mutable column and row pair whose text form puts a label before each coordinate. The
 * labels come from a two-slot table that is built once when the class loads.
 */
package seldanor;

public class GridPoint {

    public int column;
    public int row;
    private static final String[] strings;

    public GridPoint() {
        super();
    }

    @Override
    public String toString() {
        return strings[0] + column + strings[1] + row;
    }

    static {
        // The table is filled once at class load; toString reads slot 0 before the column and slot
        // 1 before the row.
        String[] decoded = new String[2];
        decoded[0] = decode("");
        decoded[1] = decode("");
        strings = decoded;
    }

    // Strings are stored XOR-masked with a five-character key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int index = 0;
        // Each character is XORed with a key picked by its index modulo 5, so the key pattern
        // repeats every five characters. Interning makes equal results share one instance.
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 89;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }
}
