/*
 * Reads application settings from one child node of the Preferences tree returned by
 * Settings.getPreferences(). Each getter falls back to a built-in default when the key has no
 * usable stored value. The first static block sets the node and the defaults, and the second fills
 * the key table. The JVM finishes both blocks before any getter can run, so the keys are always
 * ready when read.
 */
package seldanor;

import java.util.prefs.Preferences;

public class AppSettings {

    public static boolean enabledFlag;
    private static boolean finerLoggingDefault;
    private static boolean fineLoggingDefault;
    private static boolean defaultFlagI;
    private static boolean defaultFlagJ;
    /**
     * All five constants take PlatformFlags.defaultValue in the static block; being final statics,
     * each must be assigned exactly once there.
     */
    public static final String defaultStringC;
    public static final String defaultStringD;
    public static final String defaultStringE;
    public static final String defaultStringF;
    public static final String defaultStringG;
    private static boolean defaultFlagK;
    /**
     * Fallback for getDefaultTimeout, assigned 30000 in the static block.
     */
    private static int defaultTimeout;
    private static Preferences prefs;

    static {
        // The node is resolved once at class load and every getter reads from it, so changing this
        // path moves all settings together.
        prefs = Settings.getPreferences().node(decode(""));
        fineLoggingDefault = true;
        defaultStringC = PlatformFlags.defaultValue;
        defaultStringD = PlatformFlags.defaultValue;
        defaultStringE = PlatformFlags.defaultValue;
        defaultStringF = PlatformFlags.defaultValue;
        defaultStringG = PlatformFlags.defaultValue;
        finerLoggingDefault = false;
        defaultFlagI = true;
        defaultFlagJ = true;
        defaultFlagK = true;
        defaultTimeout = 30000;
    }

    /**
     * Preferences.getInt returns 3 here when the key is absent or its stored text is not a
     * parsable int.
     */
    public static int getRetryCount() {
        return prefs.getInt(strings[4], 3);
    }

    public static boolean isDefaultFlagB() {
        // The fallback is defaultFlagI, which the static block sets to true.
        return prefs.getBoolean(strings[3], defaultFlagI);
    }

    public static boolean isFinerLoggingSet() {
        return prefs.getBoolean(strings[1], finerLoggingDefault);
    }

    public static boolean isFineLoggingSet() {
        return prefs.getBoolean(strings[2], fineLoggingDefault);
    }

    public static int getDefaultTimeout() {
        // Example: with nothing stored under strings[0], this returns 30000 from the static block.
        return prefs.getInt(strings[0], defaultTimeout);
    }

    // Finer logging is the flag that is off by default.
    public static boolean isFinerLoggingEnabled() {
        return isFinerLoggingSet();
    }

    // Fine logging is on unless the flag that is on by default is cleared.
    public static boolean isFineLoggingDisabled() {
        return !isFineLoggingSet();
    }
    /**
     * Holds the five preference keys at indexes 0–4; getters index it directly, so reordering
     * entries would swap which setting each getter reads.
     */
    private static final String[] strings;

    static {
        String[] data = new String[5];
        data[0] = decode("");
        data[1] = decode("");
        data[2] = decode("");
        data[3] = decode("");
        data[4] = decode("");
        strings = data;
    }

    // Restores an obfuscated string constant.
    private static String decode(String raw) {
        // Each char is XORed with a mask chosen by its position modulo 5, so the five masks repeat
        // along the string; XOR undoes itself, and interning makes equal results share one
        // instance.
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 9;
                    break;
                case 1:
                    mask = 78;
                    break;
                case 2:
                    mask = 7;
                    break;
                case 3:
                    mask = 55;
                    break;
                default:
                    mask = 76;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
