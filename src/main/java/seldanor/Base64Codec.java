package seldanor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Small codecs and converters: Base64 text, the devices' packed characters and words, and the
 * unit conversions of the chart, the cell renderers and the settings (see {@link UnitConversion}).
 * A flag named metric is true for metres, false for feet; hourly is true for km/h or mph.
 */
final class Base64Codec {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/** Barometric constants of the standard atmosphere, as PressureTrace uses them. */
	private static final double ISA_HEIGHT = 44330.8;
	private static final double ISA_EXPONENT = 0.190263;

	// --- Base64 ---

	static byte[] decode(String text) {
		return Base64.getMimeDecoder().decode(text);
	}

	static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	/** The Base64 text of a string's UTF-8 bytes. */
	static byte[] encode(String text) {
		return Base64.getEncoder().encode(text.getBytes(StandardCharsets.UTF_8));
	}

	// --- the serial devices' packing ---

	/** The hex digit (0-9, A-F) of the low four bits. */
	static char digit(int value) {
		return HEX[value & 15];
	}

	/** One byte sent as two hex digits, high digit first. */
	static char decodeInt(char high, char low) {
		return (char) (Character.digit(high, 16) << 4 | Character.digit(low, 16));
	}

	/** One word sent as four hex digits, high byte first. */
	static int decodeInt(char c1, char c2, char c3, char c4) {
		return decodeInt(c1, c2) << 8 | decodeInt(c3, c4);
	}

	/** One byte as two hex digits, high digit first. */
	static String encodeInt(int value) {
		return "" + digit(value >> 4) + digit(value);
	}

	/** One byte of a binary command. */
	static String encodeByte(int value) {
		return String.valueOf((char) (value & 0xFF));
	}

	/** One word of a binary command, low byte first (the order the device's frames use). */
	static String encodeWord(int value) {
		return encodeByte(value) + encodeByte(value >> 8);
	}

	/** The length word at the head of a memory dump: four hex digits. */
	static int decodeLength(char c1, char c2, char c3, char c4) {
		return decodeInt(c1, c2, c3, c4);
	}

	/** One byte of a memory dump page: two hex digits. */
	static char decodeCount(char high, char low) {
		return decodeInt(high, low);
	}

	/** A position word of a memory dump record; no caller shows another unit, so kept as stored. */
	static double decodePosition(int word) {
		return word;
	}

	/** A value word of a memory dump record; no caller shows another unit, so kept as stored. */
	static double decodeValue(int word) {
		return word;
	}

	// --- units ---

	/** A chart altitude (metres or feet) in metres, as the text kept in the preferences. */
	static String encode(boolean metric, double value) {
		return String.valueOf(UnitConversion.toInternalAltitude(metric, value));
	}

	/** An altitude in metres as shown, rounded to whole metres or feet. */
	static long resolve(boolean metric, int metres) {
		return Math.round(UnitConversion.convertAltitude(metric, metres));
	}

	/**
	 * A fall rate measured at an altitude (metres above sea level), corrected to the air density
	 * at sea level: v0 = v * sqrt(rho(h) / rho0) in the standard atmosphere.
	 */
	static double correctRate(double rate, double altitude) {
		return rate * Math.pow(1.0 - altitude / ISA_HEIGHT, (1.0 / ISA_EXPONENT - 1.0) / 2.0);
	}

	/** The double closest to the decimal text of a float (47.1f gives 47.1, not 47.099998...). */
	static double toDouble(float value) {
		return Double.parseDouble(Float.toString(value));
	}
}
