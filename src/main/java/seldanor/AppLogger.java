package seldanor;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the program's logger. Its level follows the logging options of {@link AppSettings}:
 * FINER when finer logging is enabled, else FINE unless fine logging is disabled, else INFO.
 */
public class AppLogger {

    // Guard flags read by other classes; they stay 0.
    public static int debugMode;
    public static int debugLevel;

    private static final Logger LOGGER = Logger.getLogger("seldanor");

    static {
        if (AppSettings.isFinerLoggingEnabled()) {
            LOGGER.setLevel(Level.FINER);
        } else if (!AppSettings.isFineLoggingDisabled()) {
            LOGGER.setLevel(Level.FINE);
        } else {
            LOGGER.setLevel(Level.INFO);
        }
    }

    /** Returns the program's logger. */
    public static Logger getLogger() {
        return LOGGER;
    }
}
