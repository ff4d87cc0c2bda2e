package seldanor;

/**
 * Counts the jump records a memory dump skips because the logbook already has them.
 */
class Statistics {
    static int skippedRecords;
}
