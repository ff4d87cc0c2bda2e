package seldanor;

/** Text about the platform the program runs on. */
public class PlatformWrapper {

    /** Java version and operating system, shown in the about box. */
    public static final String aboutText = "Java " + System.getProperty("java.version") + ", "
            + System.getProperty("os.name") + " " + System.getProperty("os.version");
}
