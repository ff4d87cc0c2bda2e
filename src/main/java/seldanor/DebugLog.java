/*
 * Forwards debug messages to the shared application logger at FINER or FINE, gated by AppSettings
 * flags.
 */
package seldanor;

import java.util.logging.Logger;

/**
 * class DebugLog generates debugging logfile entries.
 *
 */
public class DebugLog {

    private static Logger log = AppLogger.getLogger();

    public static void logFiner(String message) {
        // Logs only when enabledFlag is false and finer logging is reported enabled.
        if (!(!AppSettings.enabledFlag && AppSettings.isFinerLoggingEnabled())) {
            return;
        }
        log.finer(message);
    }

    public static void logFine(String message) {
        // Logs only when enabledFlag is false and isFineLoggingDisabled() returns false.
        if (!(!AppSettings.enabledFlag && !AppSettings.isFineLoggingDisabled())) {
            return;
        }
        log.fine(message);
    }

}
