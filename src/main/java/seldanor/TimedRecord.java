package seldanor;

import java.util.Date;

class TimedRecord extends LogRecord {

    public boolean hasExtension;
    public int sequence;
    protected boolean pinned;
    int timeZoneOffset;
    private static final String[] strings;

    // The record is eleven little-endian 16-bit words whose bit ranges hold the fields.
    TimedRecord(byte data[]) {
        super();
        // Reading eleven words needs at least 22 bytes, or an ArrayIndexOutOfBoundsException is
        // thrown. Each byte is masked with 0xff so Java's signed bytes add no stray high bits.
        int words[] = new int[11];
        for (int i = 0; i < words.length; i++) {
            words[i] = data[i * 2] & 0xff | (data[i * 2 + 1] & 0xff) << 8;
        }
        number = words[0];
        // The low seven bits of word 1 count months. With the deprecated Date constructor, the
        // year is 107 plus (count-1)/12 past 1900 and the month is (count-1)%12, so count 14 gives
        // year offset 108 and month 1. The day is bits 10-14 of word 6, the hour is bits 6-10 of
        // word 3 and the minute is bits 0-5 of word 3.
        date = new Date(107 + ((words[1] & 0x7f) - 1) / 12, ((words[1] & 0x7f) - 1) % 12, (words[6] & 0x7c00) >> 10, (words[3] & 0x7c0) >> 6, words[3] & 0x3f);
        word2High = (words[2] & 0xfc00) >> 10;
        word3High = (words[3] & 0x7800) >> 11;
        word10Low = words[10] & 0xf;
        hasExtension = (words[1] & 0x80) != 0;
        scaledWord6 = (words[6] & 0x3ff) * 16;
        scaledWord7 = (words[7] & 0x3ff) * 16;
        // Ten bits are scaled by 4 and lowered by 640, so raw 160 gives 0 and the full range is
        // -640 to 3452.
        timeZoneOffset = (words[9] & 0x3ff) * 4 - 640;
        word2Low = words[2] & 0x3ff;
        word8Low = words[8] & 0xfff;
        // The low twelve bits of word 5 sit above all sixteen bits of word 4, forming a 28-bit
        // value. It is cut into four 7-bit parts, lowest first.
        long packed = (words[5] & 0xfff) << 16 | words[4];
        part0 = (int)(packed >> 0) & 0x7f;
        part1 = (int)(packed >> 7) & 0x7f;
        part2 = (int)(packed >> 14) & 0x7f;
        part3 = (int)(packed >> 21) & 0x7f;
        word1Middle = (words[1] & 0x1f00) >> 8;
        pinned = (words[1] & 0x8000) == 0x8000;
        // Bit 15 of word 3 becomes bit 4 above the top nibble of word 5, giving 0 to 31.
        word5High = (words[3] & 0x8000) >> 15 << 4 | (words[5] & 0xf000) >> 12;
        word7High = (words[7] & 0x3c00) >> 10;
        // The top two bits of word 8 land in bits 6-7 and the top six bits of word 9 in bits 0-5,
        // giving 0 to 255. For example, word 8 = 0x8000 and word 9 = 0x0400 give 128 + 1 = 129.
        sequence = (words[8] & 0xc000) >> 8 | (words[9] & 0xfc00) >> 10;
    }

    @Override
    public String toString() {
        return strings[7] + pinned + strings[5] + hasExtension + strings[0] + word8Low + strings[6] + timeZoneOffset + strings[4] + word1Middle + strings[2] + word7High + strings[1] + word5High + strings[8] + sequence + strings[3] + super.toString();
    }

    static {
        String[] decoded = new String[9];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        decoded[4] = decode("");
        decoded[5] = decode("");
        decoded[6] = decode("");
        decoded[7] = decode("");
        decoded[8] = decode("");
        strings = decoded;
    }

    // Strings are stored XOR-masked with a five-character key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int index = 0;
        // Each character is XORed with a key picked by its index modulo 5, and the result is
        // interned.
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 52;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }
}
