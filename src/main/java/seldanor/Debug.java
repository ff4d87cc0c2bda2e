package seldanor;

/**
 * Session for a log file whose header has type 2; the base of {@link DefaultNamed}.
 */
public class Debug extends SeldanorLoader {

    /** Guard flag read by the track decoder before it prints each datum; stays false. */
    static boolean enabled;

    /** Name of the session, set by the subclasses. */
    protected String name;
}
