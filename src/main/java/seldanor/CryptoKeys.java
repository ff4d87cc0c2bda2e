/*
 * Builds a shared key pair generator and key factory once, in the static initializer, using
 * algorithm names decoded from masked constants. publicKeyFrom turns X.509-encoded bytes into a
 * PublicKey through that factory. If an algorithm lookup fails, the exception is only logged, and
 * any field not yet assigned stays null.
 */
package seldanor;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class CryptoKeys {
	private static KeyPairGenerator keyPairGenerator;
	
	private static KeyFactory keyFactory;
	
	static {
		try {
			// The name passes through xorChars and then decodeString, so a one-character constant
			// gets both masks: 0x19 ^ 17 gives a net XOR of 8.
			keyPairGenerator = KeyPairGenerator.getInstance(CryptoKeys.decodeString(CryptoKeys.xorChars("")));
			
			SecureRandom secureRandom = new SecureRandom();
			// Uses a 1024-bit key size and a random source seeded with 8 bytes drawn from a
			// separate SecureRandom.
			keyPairGenerator.initialize(1024, new SecureRandom(secureRandom.generateSeed(8)));
			keyFactory = KeyFactory.getInstance(CryptoKeys.decodeString(CryptoKeys.xorChars("")));
		} catch (NoSuchAlgorithmException e) {
			AppLogger.getLogger().severe(CryptoKeys.decodeString(CryptoKeys.xorChars("")) + e);
			AppLogger.getLogger().throwing(CryptoKeys.decodeString(CryptoKeys.xorChars("")), CryptoKeys.decodeString(CryptoKeys.xorChars("")), e);
		}
	}

	public static PublicKey publicKeyFrom(byte[] data) throws InvalidKeySpecException {
		// Depends on the static initializer having set keyFactory.
		return keyFactory.generatePublic(new X509EncodedKeySpec(data));
	}

	// First step of decoding a masked string constant: single-character strings get an extra mask.
	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x19;
		}
		return chars;
	}

	// Second step: XOR each character with a repeating five-value mask.
	private static String decodeString(char[] chars) {
		// Index i picks mask i % 5, so index 7 uses 92. XOR undoes itself, so the same routine
		// also produces the masked form.
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 17;
					break;
				case 1:
					mask = 96;
					break;
				case 2:
					mask = 92;
					break;
				case 3:
					mask = 18;
					break;
				default:
					mask = 25;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

}
