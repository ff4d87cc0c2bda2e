package seldanor;

/**
 * The connection chosen in the connection dialog: the connection type of this host, and the
 * device, whether the device is only the placeholder entry, and the option for all of them.
 */
class ConnectionChoice {
	String connectionType = "";

	static String device;

	static boolean placeholderDevice;

	static String option;
}
