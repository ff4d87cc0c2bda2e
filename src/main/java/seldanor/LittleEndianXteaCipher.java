/*
 * Encrypts and decrypts byte arrays 8 bytes at a time. encryptBlocks and decryptBlocks cut the
 * input into blocks, and bytesToInts reads each block as two little-endian 32-bit words. encipher
 * or decipher then mixes those words with the four key words the constructor stores in roundKeys,
 * and intsToBytes writes the result to the output. Every public method reads the static
 * Session.flowToken at each call, and the rules described below hold when it is zero.
 */
package seldanor;

import java.util.Arrays;

/**
 * XTEA block cipher with 16 rounds and a 128-bit key.
 * Byte arrays must be a whole number of 8-byte blocks; no padding is applied.
 */
class LittleEndianXteaCipher {

    /**
     * Four key words, which stay zero unless the constructor fills them.
     */
    int[] roundKeys = new int[4];

    // exception messages
    private static final String[] messages;

    static {
        // Texts for the exception messages: index 0 for int conversion, 1 for the key length and 2
        // for the data length.
        messages = new String[3];
        int messageCount = 0;

        messages[messageCount++] = decode("");
        messages[messageCount++] = decode("");
        messages[messageCount++] = decode("");
    }

    /** Reverses the XOR masking applied to the string constants. */
    private static String decode(String encoded) {
        // Each character is XORed with a mask picked by its index modulo 5, and the result is
        // interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 24;
                    break;
                case 1:
                    mask = 3;
                    break;
                case 2:
                    mask = 8;
                    break;
                case 3:
                    mask = 81;
                    break;
                default:
                    mask = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public LittleEndianXteaCipher(byte[] key) {
        // With a zero flow token, the key must be exactly 16 bytes, giving four words. Any other
        // length throws with the key's bytes in the message, and the catch rethrows it unchanged.
        if ((Session.flowToken == 0)) {
            try {
                if (key.length != 16) {
                    throw new ArrayIndexOutOfBoundsException(messages[1] + Arrays.toString(key));
                }
            } catch (ArrayIndexOutOfBoundsException exception) {
                throw exception;
            }
            roundKeys = bytesToInts(key);
        }
    }

    public int[] encipher(int[] block) {
        int flag = Session.flowToken;
        // Masking with 0xFFFFFFFFL reads each signed int as an unsigned 32-bit value in a long, so
        // -1 becomes 4294967295. Every later sum is masked the same way, so values wrap at 2^32.
        long v0 = block[0] & 0xFFFFFFFFL;
        long v1 = block[1] & 0xFFFFFFFFL;
        int rounds = 16;
        long sum = 0L;
        int resultLength = 2;
        while (rounds-- > 0) {
            // First half of a cycle: v0 gains ((v1<<4 ^ v1>>5) + v1) XOR (sum + the key word
            // chosen by the low two bits of sum).
            v0 = v0 + ((sum + (roundKeys[(int) sum & 3] & 0xFFFFFFFFL) & 0xFFFFFFFFL
                    ^ ((v1 << 4 & 0xFFFFFFFFL ^ v1 >> 5 & 0xFFFFFFFFL) & 0xFFFFFFFFL) + v1 & 0xFFFFFFFFL)
                    & 0xFFFFFFFFL) & 0xFFFFFFFFL;
            // 2654435769 is the XTEA delta; after the first cycle sum equals it, and after the
            // sixteenth it equals 16 times it modulo 2^32.
            sum = sum + 2654435769L & 0xFFFFFFFFL;
            long mixed = ((v0 << 4 & 0xFFFFFFFFL ^ v0 >> 5 & 0xFFFFFFFFL) & 0xFFFFFFFFL) + v0 & 0xFFFFFFFFL;
            // The second half picks its key word from bits 11 and 12 of the updated sum; the cast
            // applies before the shift, which does not change those bits.
            int keyWord = roundKeys[(int) sum >> 11 & 3];
            // a non-zero flow token stops after the first half round
            if (flag != 0) {
                resultLength = keyWord;
                break;
            }
            // v1 gains (sum + key word) XOR the shift mix of the new v0.
            v1 = v1 + ((sum + (keyWord & 0xFFFFFFFFL) & 0xFFFFFFFFL ^ mixed) & 0xFFFFFFFFL) & 0xFFFFFFFFL;
        }
        int[] result = new int[resultLength];
        // Casting back keeps the low 32 bits of each long.
        result[0] = (int) v0;
        result[1] = (int) v1;
        return result;
    }

    public int[] decipher(int[] block) {
        int flag = Session.flowToken;
        long v0 = block[0] & 0xFFFFFFFFL;
        long v1 = block[1] & 0xFFFFFFFFL;
        int rounds = 16;
        // Starts at the sum encipher ends with, 16 times delta, and steps down each cycle, so the
        // sums and key words are used in reverse order. The product exceeds 32 bits, but the casts
        // and masks cut it back.
        long sum = 2654435769L * rounds;
        int resultLength = 2;
        while (rounds-- > 0) {
            // Undoes encipher's second half first by subtracting what was added to v1.
            v1 = v1 - ((sum + (roundKeys[(int) sum >> 11 & 3] & 0xFFFFFFFFL) & 0xFFFFFFFFL
                    ^ ((v0 << 4 & 0xFFFFFFFFL ^ v0 >> 5 & 0xFFFFFFFFL) & 0xFFFFFFFFL) + v0 & 0xFFFFFFFFL)
                    & 0xFFFFFFFFL) & 0xFFFFFFFFL;
            sum = sum - 2654435769L & 0xFFFFFFFFL;
            long mixed = ((v1 << 4 & 0xFFFFFFFFL ^ v1 >> 5 & 0xFFFFFFFFL) & 0xFFFFFFFFL) + v1 & 0xFFFFFFFFL;
            int keyWord = roundKeys[(int) sum & 3];
            // a non-zero flow token stops after the first half round
            if (flag != 0) {
                resultLength = keyWord;
                break;
            }
            // Undoes encipher's first half, restoring v0.
            v0 = v0 - ((sum + (keyWord & 0xFFFFFFFFL) & 0xFFFFFFFFL ^ mixed) & 0xFFFFFFFFL) & 0xFFFFFFFFL;
        }
        int[] result = new int[resultLength];
        result[0] = (int) v0;
        result[1] = (int) v1;
        return result;
    }

    public byte[] encryptBlocks(byte[] inputByte) {
        int flag = Session.flowToken;
        // With a zero flow token, the length must be a multiple of 8 or the method throws with the
        // length; an empty array gives an empty output. Example: 16 bytes are handled as blocks at
        // offsets 0 and 8, while 12 bytes throw.
        int blockSize = inputByte.length % 8;
        if (flag == 0) {
            if (blockSize != 0) {
                throw new ArrayIndexOutOfBoundsException(messages[2] + inputByte.length);
            }
            blockSize = 8;
        }
        byte[] block = new byte[blockSize];
        byte[] output = new byte[inputByte.length];
        int offset = 0;
        while (offset < inputByte.length) {
            for (int i = 0; i < 8; i++) {
                block[i] = inputByte[offset + i];
                if (flag != 0) {
                    break;
                }
            }
            if (flag == 0) {
                // intsToBytes returns a new array, so block is replaced on each pass and the input
                // array is left unchanged.
                block = intsToBytes(encipher(bytesToInts(block)));
            }
            for (int i = 0; i < 8; i++) {
                output[offset + i] = block[i];
                if (flag != 0) {
                    break;
                }
            }
            if (flag != 0) {
                return output;
            }
            offset += 8;
        }
        return output;
    }

    public byte[] decryptBlocks(byte[] inputByte) {
        int flag = Session.flowToken;
        // The same length rule as in encryptBlocks applies here.
        int blockSize = inputByte.length % 8;
        if (flag == 0) {
            if (blockSize != 0) {
                throw new ArrayIndexOutOfBoundsException(messages[2] + inputByte.length);
            }
            blockSize = 8;
        }
        byte[] block = new byte[blockSize];
        byte[] output = new byte[inputByte.length];
        int offset = 0;
        while (offset < inputByte.length) {
            for (int i = 0; i < 8; i++) {
                block[i] = inputByte[offset + i];
                if (flag != 0) {
                    break;
                }
            }
            if (flag == 0) {
                // Each block depends only on its own 8 bytes and the key, with no chaining between
                // blocks.
                block = intsToBytes(decipher(bytesToInts(block)));
            }
            for (int i = 0; i < 8; i++) {
                output[offset + i] = block[i];
                if (flag != 0) {
                    break;
                }
            }
            if (flag != 0) {
                return output;
            }
            offset += 8;
        }
        return output;
    }

    // Helper Functions

    public int[] bytesToInts(byte[] inputBytes) {
        int flag = Session.flowToken;
        // With a zero flow token, the length must be a multiple of 4, giving length/4 ints.
        int outputLength = inputBytes.length % 4;
        if (flag == 0) {
            if (outputLength != 0) {
                throw new ArrayIndexOutOfBoundsException(messages[0] + inputBytes.length);
            }
            outputLength = inputBytes.length / 4;
        }
        int[] outputInts = new int[outputLength];
        for (int outIntIndex = 0; outIntIndex < inputBytes.length / 4; outIntIndex++) {
            for (int byteIndex = 0; byteIndex < 4; byteIndex++) {
                // Little-endian: byte 0 goes to the low bits, so bytes 01 02 03 04 give
                // 0x04030201. The & 0xFF keeps a negative byte such as -1 as 255 instead of
                // sign-extending it, and += works because the four bytes never overlap.
                outputInts[outIntIndex] += ((inputBytes[outIntIndex * 4 + byteIndex] & 0xFF) << 8 * byteIndex);
                if (flag != 0)
                    break;
            }
            if (flag != 0)
                break;
        }
        return outputInts;
    }

    public byte[] intsToBytes(int[] inputInts) {
        int flag = Session.flowToken;
        byte[] outputBytes = new byte[inputInts.length * 4];
        for (int intIndex = 0; intIndex < inputInts.length; intIndex++) {
            for (int byteIndex = 0; byteIndex < 4; byteIndex++) {
                // Shifting and casting keeps byte number byteIndex of the int, the inverse of
                // bytesToInts, so 0x04030201 gives 01 02 03 04.
                outputBytes[intIndex * 4 + byteIndex] = (byte) (inputInts[intIndex] >> 8 * byteIndex);
                if (flag != 0) {
                    break;
                }
            }
            if (flag != 0) {
                break;
            }
        }
        return outputBytes;
    }
}
