package seldanor;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.Locale;

/** The operating system the program runs on, and the switches that depend on it. */
public class PlatformFlags {

    private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

    public static final boolean isWindows = OS_NAME.startsWith("windows");
    public static final boolean isMacOs = OS_NAME.startsWith("mac");
    public static final boolean isLinux = OS_NAME.startsWith("linux");

    /** Serial ports are named by the system (COM ports) and cannot be typed in as a device path. */
    public static final boolean legacy = isWindows;

    /** Show the hint about serial device paths, which are typed in on systems other than Windows. */
    public static final boolean showInfo = !isWindows;

    /** Messages carry their extra detail text; off. */
    public static boolean verbose;

    /** Default text of names and string settings: empty. */
    public static final String defaultValue = "";

    /** Returns a number format with the given pattern and this system's number symbols. */
    public static Format formatFor(String pattern) {
        return new DecimalFormat(pattern);
    }
}
