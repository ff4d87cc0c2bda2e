package seldanor;

/**
 * The serial connection for the device type that {@link SerialConnection#next()} hands over to
 * when it is not the one {@link SerialRecordLoader} reads. This type has no exchange of its own:
 * once the device has answered the prompt there is nothing more to read.
 */
class ModemConnection extends SerialConnection {

	@Override
	SerialConnection next() throws Exception {
		return this;
	}
}
