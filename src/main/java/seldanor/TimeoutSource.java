package seldanor;

/**
 * Tells a serial link when its current exchange has run out of time.
 */
interface TimeoutSource {
	boolean isTimedOut();
}
