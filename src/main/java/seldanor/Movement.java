/*
 * A value type holding an integer direction and a double speed. XStream maps both fields to XML
 * attributes named direction and speed. toString joins the two values with decoded text pieces.
 */
package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

public class Movement {

    @XStreamAsAttribute
    @XStreamAlias(value = "direction")
    public int direction;

    @XStreamAsAttribute
    @XStreamAlias(value = "speed")
    public double speed;

    /**
     * Fields stay at 0 and 0.0 until set, which allows creation with no arguments before the
     * fields are filled.
     */
    public Movement() {
    }

    public Movement(int direction, double speed) {
        this.direction = direction;
        this.speed = speed;
    }

    @Override
    public String toString() {
        // The output order is direction, then strings[1], then speed, then strings[0].
        return direction + strings[1] + speed + strings[0];
    }
    /**
     * This static initializer runs at class load, before any instance can call toString.
     */
    private static final String[] strings = decodeStrings();

    private static String[] decodeStrings() {
        String[] result = new String[2];
        result[0] = decode("");
        result[1] = decode("");
        return result;
    }

    // XOR with a repeating five-value key
    private static String decode(String encoded) {
        // Each char's key comes from its index mod 5, for example index 4 uses key 102. The
        // interned result is stored once per class.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 102;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
