package seldanor;

import java.util.Properties;

/**
 * The values of the settings text kept in the preferences, as {@link ConfigBundle} reads them
 * (key=value lines, through {@link ConfigLoader}). {@link SettingsDialog2} loads them again after
 * storing a new registration text, accepts the text when they load and hold its required value,
 * and publishes the host, the port and all values as system properties.
 */
final class SettingsStore {

	private static SettingsStore instance;

	private ConfigBundle bundle;
	private boolean succeeded;

	private SettingsStore() {
	}

	static synchronized SettingsStore getInstance() {
		if (instance == null)
			instance = new SettingsStore();
		return instance;
	}

	/** Reads the settings text again; {@link #succeeded()} tells whether it could be read. */
	synchronized SettingsStore load() {
		try {
			bundle = ConfigBundle.create();
			succeeded = true;
		} catch (AppException e) {
			AppLogger.getLogger().warning("The settings text cannot be read: " + e);
			bundle = null;
			succeeded = false;
		}
		return this;
	}

	/** Whether the last {@link #load()} read the settings text. */
	synchronized boolean succeeded() {
		return succeeded;
	}

	synchronized String getValue(String key, String defaultValue) {
		return bundle == null ? defaultValue : bundle.getValueOrDefault(key, defaultValue);
	}

	/** The host named by the settings ("" when there is none). */
	synchronized String getHost() {
		return bundle == null ? "" : bundle.getFirstEntry();
	}

	/** The port named by the settings ("" when there is none). */
	synchronized String getPort() {
		return bundle == null ? "" : bundle.getSecondEntry();
	}

	/** All values of the settings, or null before they were read. */
	synchronized Properties getExtraProperties() {
		return bundle == null ? null : bundle.getProperties();
	}
}
