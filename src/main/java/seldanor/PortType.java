package seldanor;

/**
 * The kind of port a connection type talks through.
 */
enum PortType {
	serial,
	usb
}
