package seldanor;

/**
 * The connection types the connection dialog offers: each entry is an {@link Options}
 * descriptor (its default value is the name shown in the type list) with the kind of port
 * it uses. The serial type is the fallback; the USB type needs no port to be chosen and is
 * the fixed type.
 */
class ConnectionTypes {
	final Options options;
	final PortType portType;

	ConnectionTypes(Options options, PortType portType) {
		this.options = options;
		this.portType = portType;
	}

	static final ConnectionTypes[] entries = {
		new ConnectionTypes(type("Serial"), PortType.serial),
		new ConnectionTypes(type("USB"), PortType.usb)
	};

	static final Options fallbackType = entries[0].options;

	static final Options fixedType = entries[1].options;

	/** The descriptors of all entries, in the order of {@link #entries}. */
	static Options[] availableTypes() {
		Options[] types = new Options[entries.length];
		for (int i = 0; i < entries.length; i++) {
			types[i] = entries[i].options;
		}
		return types;
	}

	/** The index in {@link #entries} of the type with the given name, or -1. */
	static int indexOf(Object name) {
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].options.defaultValue.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	private static Options type(String name) {
		return new Options(UndoRecorderScope.internal, true, true, false, true, false, false,
				name, name, new String[] { name }, name);
	}
}
