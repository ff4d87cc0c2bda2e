package seldanor;

/**
 * Counts the log entries a download skips (already in the logbook, or past the last entry).
 */
class ChannelCounter {
    static int count;
}
