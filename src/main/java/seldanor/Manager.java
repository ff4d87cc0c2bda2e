package seldanor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The registration and profile store: the registration text that {@link SettingsDialog2} keeps in
 * the preferences (Base64 of key=value lines, under the key that {@link PreferenceReset} removes
 * when the update server refuses the registration), read into named values. Its licence is the
 * value named {@code key} with its signature (Base64) named {@code signature}; the licence holds
 * only if that signature verifies with the program's public key ({@link PublicKeyHolder}).
 */
final class Manager {

	/** The licence of the registration: the licence key and its signature (Base64). */
	static final class LicenseInfo {
		final String key;
		final String signature;

		LicenseInfo(String key, String signature) {
			this.key = key;
			this.signature = signature;
		}
	}

	private static Manager instance;

	private final Properties values = new Properties();

	/** The licence of the registration read last ("" parts when there is none). */
	volatile LicenseInfo licenseInfo = new LicenseInfo("", "");

	private Manager() {
	}

	static synchronized Manager getInstance() {
		if (instance == null) {
			instance = new Manager();
			instance.reload();
		}
		return instance;
	}

	/** Reads the stored registration text again; a missing or unreadable text holds no values. */
	synchronized void reload() {
		values.clear();
		String stored = Settings.getPreferences().get(PreferenceReset.prefKey, null);
		if (stored != null) {
			try {
				BufferedReader lines = new BufferedReader(
						new StringReader(new String(Base64Codec.decode(stored), StandardCharsets.UTF_8)));
				for (String line = lines.readLine(); line != null; line = lines.readLine()) {
					line = line.trim();
					int sep = line.indexOf('=');
					if (sep > 0 && line.charAt(0) != '#' && line.charAt(0) != '!')
						values.setProperty(line.substring(0, sep).trim(), line.substring(sep + 1).trim());
				}
			} catch (IOException | IllegalArgumentException e) {
				AppLogger.getLogger().warning("The stored registration cannot be read: " + e);
				values.clear();
			}
		}
		licenseInfo = new LicenseInfo(values.getProperty("key", ""), values.getProperty("signature", ""));
	}

	/** Whether a registration text with values is stored. */
	synchronized boolean hasProfile() {
		return !values.isEmpty();
	}

	/** Whether the registration's licence key carries a signature that verifies. */
	synchronized boolean isRegistered() {
		try {
			PublicKeyHolder.verifier.initVerify(PublicKeyHolder.key);
			PublicKeyHolder.verifier.update(licenseInfo.key.getBytes());
			return PublicKeyHolder.verifier.verify(Base64Codec.decode(licenseInfo.signature));
		} catch (Exception e) {
			return false;
		}
	}

	/** The named value of the registration, or null. */
	synchronized String getString(String name) {
		return values.getProperty(name);
	}

	synchronized String getString(String name, String defaultValue) {
		return values.getProperty(name, defaultValue);
	}

	synchronized String getSetting(String name, String defaultValue) {
		return getString(name, defaultValue);
	}
}
