/*
 * Supplies a settings object whose inherited value field starts out as one constant. The constant
 * is decoded once, at class load, and every instance shares it.
 */
package seldanor;

public class DefaultSettings extends SettingsBase {

    private static final String baseValue;

    static {
        baseValue = decode("");
    }

    /** Reverses the XOR masking applied to the string constant. */
    private static String decode(String encoded) {
        // Same scheme as a five-step XOR cycle, here with masks 65, 64, 37, 37, 24; index 6 gives
        // 6 % 5 = 1 and mask 64.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 65;
                    break;
                case 1:
                    mask = 64;
                    break;
                case 2:
                    mask = 37;
                    break;
                case 3:
                    mask = 37;
                    break;
                default:
                    mask = 24;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    protected DefaultSettings() {
        this.value = baseValue;
    }
}
