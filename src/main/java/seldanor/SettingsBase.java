package seldanor;

/**
 * Session for a log file whose header has type 3; the base of {@link DefaultSettings}.
 */
public class SettingsBase extends SeldanorLoader {

    /** Value of the session, set by the subclasses. */
    protected String value;
}
