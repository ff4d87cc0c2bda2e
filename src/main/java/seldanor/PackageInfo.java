/*
 * Holds a package record of name, version, label and an enabled flag, all public and set directly.
 * toString joins them with four labels from a table built once at class load, in the order name,
 * version, label, enabled.
 */
package seldanor;

public class PackageInfo {
    public String name;
    public String version;
    public String label;
    public boolean enabled;
    private static final String[] strings;

    @Override
    public String toString() {
        return strings[2] + this.name + strings[1] + this.version + strings[3] + this.label + strings[0] + this.enabled;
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
            // The key cycles by position mod 5, so index 9 gives 9 % 5 = 4 and the default key
            // 119.
            switch (index % 5) {
            case 0:
                key = 57;
                break;
            case 1:
                key = 75;
                break;
            case 2:
                key = 77;
                break;
            case 3:
                key = 75;
                break;
            default:
                key = 119;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }
}
