package seldanor;

import java.security.PublicKey;
import java.security.Signature;

/**
 * The public key that licence signatures are checked with ({@link LicenseChecker},
 * {@link Manager#isRegistered()}), and its verifier. The key is the vendor's and is not among the
 * program's sources: none is made here, so {@link #key} and {@link #verifier} stay null and no
 * licence verifies.
 */
final class PublicKeyHolder {

	/** The vendor's public key (X.509 encoding); not among the sources. */
	private static final byte[] VENDOR_KEY = new byte[0];

	static final PublicKey key;
	static final Signature verifier;

	static {
		PublicKey publicKey = null;
		Signature signature = null;
		try {
			publicKey = CryptoKeys.publicKeyFrom(VENDOR_KEY);
			signature = Signature.getInstance("SHA1with" + publicKey.getAlgorithm());
		} catch (Exception e) {
			AppLogger.getLogger().warning("No public key for licences: " + e);
		}
		key = publicKey;
		verifier = signature;
	}
}
