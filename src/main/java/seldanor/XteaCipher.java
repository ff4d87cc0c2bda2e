/*
 * The constructor packs a 16-byte key into four big-endian words. decipherBlock runs the stored
 * number of XTEA cycles backwards on one 64-bit block held as two ints. decryptBytes packs bytes
 * into words so that decryptWords can decipher each pair and unpack it back into big-endian bytes.
 * toString shows the class name and the key in hexadecimal.
 */
package seldanor;

import java.util.Arrays;

/**
 * Decrypts data with XTEA using a 128-bit key.
 */
public class XteaCipher {

    public XteaCipher(byte[] key, int numRounds) {

        /* key is 128 bit (16 bytes) */


        this.rounds =numRounds;

        roundKeys = new int[4]; // 128 bit key

        // A key of any other length throws here, with the key's contents in the message.
        if (key.length != 16) {
            throw new ArrayIndexOutOfBoundsException(strings[0] + Arrays.toString(key));
        }

        // Four bytes make one big-endian word, so bytes 01 02 03 04 give 0x01020304. Masking with
        // 0xff stops negative bytes from sign-extending, and the first byte needs no mask because
        // its extra bits shift out.
        for (int i = 0, j = 0; i < key.length; i+=4, j++) {
            roundKeys[j] = key[i] << 24 | (key[i + 1] & 0xff) << 16 | (key[i + 2] & 0xff) << 8 | (key[i + 3] & 0xff);

        }

        // The caller's array is kept as it is, not copied, and only toString reads it.
        this.keyBytes =key;

    }

    @Override
    public String toString() {

        return getClass().getName() + strings[1] + toHex(keyBytes);
    }

    /**
     * v must hold at least two ints; the result is a new array and v is left unchanged.
     */
    public int[] decipherBlock(int[] v) {
        int n = rounds;
        int y = v[0];
        int z = v[1];
        int delta = 0x9E3779B9;
        // This starts from the sum that enciphering reaches after all cycles; int multiplication
        // wraps, so 32 rounds give 0xC6EF3720.
        int sum = delta * rounds;

        // Each pass undoes one cycle in reverse order: z first, using the key word picked by bits
        // 11 and 12 of sum, then sum steps back, then y, using the low two bits of sum.
        while (n-- > 0) {
            z -= (y << 4 ^ y >>> 5) + (y ^ sum) + roundKeys[sum >>> 11 & 3];
            sum -= delta;
            y -= (z << 4 ^ z >>> 5) + (z ^ sum) + roundKeys[sum & 3];
        }

        return new int[] {y, z};
    }

    public byte[] decryptBytes(byte[] bytes) {

        // Each 8 bytes become two words, so the length should be a multiple of 8; for 12 bytes
        // there are three words, and the second pass writes words[3] and throws.
        int[] words = new int[bytes.length / 4];

        for (int i = 0, j = 0; i < words.length; i += 2, j += 8) {
            words[i] = bytes[j] << 24 | (bytes[j + 1] & 0xff) << 16 | (bytes[j + 2] & 0xff) << 8 | (bytes[j + 3] & 0xff);

            words[i + 1] = bytes[j + 4] << 24 | (bytes[j + 5] & 0xff) << 16 | (bytes[j + 6] & 0xff) << 8 | (bytes[j + 7] & 0xff);

        }

        return decryptWords(words);
    }

    public byte[] decryptWords(int[] ints) {
        // Four bytes come out per input int, with each deciphered pair unpacked high byte first.
        byte[] out = new byte[ints.length * 4];

        for (int i = 0, j = 0; i < ints.length; i += 2, j += 8) {
            int[] v = {ints[i], ints[i + 1]};

            v = decipherBlock(v);

            try {
                out[j] = (byte) (v[0] >>> 24);
                out[j + 1] = (byte) (v[0] >>> 16);
                out[j + 2] = (byte) (v[0] >>> 8);
                out[j + 3] = (byte) v[0];
                out[j + 4] = (byte) (v[1] >>> 24);
                out[j + 5] = (byte) (v[1] >>> 16);
                out[j + 6] = (byte) (v[1] >>> 8);
                out[j + 7] = (byte) v[1];

            } catch(ArrayIndexOutOfBoundsException ex) {
                throw ex;
            }
        }

        return out;
    }

    /**
     * Uppercase digits, indexed by a nibble value from 0 to 15.
     */
    protected static final char[] hexDigits = new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private int rounds;
    /**
     * The four key words; decipherBlock picks one by two bits of the running sum.
     */
    private int[] roundKeys;
    private byte[] keyBytes;

    /**
     * Two digits per byte, high nibble first: 0xAF (-81) shifts to -6, which masks to 10 and gives
     * 'A', and its low nibble 15 gives 'F'.
     */
    public String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] >> 4 & 0xf;
            sb.append(hexDigits[v]);

            v = bytes[i] & 0xf;
            sb.append(hexDigits[v]);
        }

        return sb.toString();
    }


    private static final String[] strings;

    static {
        // Filled once at class load: strings[0] starts the key-length error and strings[1]
        // separates the class name from the key in toString.
        String[] encoded = {"", ""};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
    }

    /** Removes the repeating five-value XOR mask from a stored string. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 52;
                    break;
                case 1:
                    mask = 94;
                    break;
                case 2:
                    mask = 7;
                    break;
                case 3:
                    mask = 126;
                    break;
                default:
                    mask = 120;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        }
        return new String(chars).intern();
    }
}
