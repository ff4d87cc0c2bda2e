/*
 * Turns a text into a Date by trying three SimpleDateFormat patterns in a fixed order, stopping at
 * the first that parses. The patterns and log texts are held in a table that is filled once when
 * the class loads. Each failed attempt is logged twice, once at SEVERE and once through
 * Logger.throwing, before the next pattern is tried. If all three fail, parseDate returns null.
 */
package seldanor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Parses dates, trying three formats in turn and logging each failure.
 *
 */

public class DateParser {

    private static final String[] messages;

    static {
        // Six slots, filled in order by the running counter below; indexes 0 to 5 are then read
        // directly by parseDate.
        messages = new String[6];
        int messageCount = 0;

        messages[messageCount++] = decode("");
        messages[messageCount++] = decode("");
        messages[messageCount++] = decode("");
        messages[messageCount++] = decode("");
        messages[messageCount++] = decode("");
        messages[messageCount++] = decode("");
    }

    /** Reverses the XOR masking applied to the string constants. */
    private static String decode(String encoded) {
        // Each character is XORed with a mask chosen by its index mod 5, so the masks repeat every
        // five characters; index 7 gives 7 % 5 = 2 and mask 72. XOR undoes itself, so applying the
        // same mask again restores the character.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 80;
                    break;
                case 1:
                    mask = 51;
                    break;
                case 2:
                    mask = 72;
                    break;
                case 3:
                    mask = 61;
                    break;
                default:
                    mask = 31;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public static Date parseDate(String input) {
        Date output = null;
        try {
            // A new formatter is built on every attempt, so no SimpleDateFormat instance is shared
            // between calls.
            SimpleDateFormat format = new SimpleDateFormat(
                    messages[4]
            );
            output = format.parse(input);
        } catch (ParseException exception) {
            // messages[5] and messages[2] are passed to throwing() as the source class and method
            // names.
            AppLogger.getLogger().severe(messages[3] + exception);
            AppLogger.getLogger().throwing(
                    messages[5],
                    messages[2],
                    exception
            );
            try {
                SimpleDateFormat format = new SimpleDateFormat(
                        messages[0]
                );
                output = format.parse(input);
            } catch (ParseException exception1) {
                AppLogger.getLogger().severe(messages[3] + exception1);
                AppLogger.getLogger().throwing(
                        messages[5],
                        messages[2],
                        exception1
                );
                try {
                    SimpleDateFormat format = new SimpleDateFormat(
                            messages[1]
                    );
                    output = format.parse(input);
                } catch (ParseException exception2) {
                    AppLogger.getLogger().severe(messages[3] + exception2);
                    AppLogger.getLogger().throwing(
                            messages[5],
                            messages[2],
                            exception2
                    );
                }
            }
        }

        // Stays null unless one of the three parse calls returned without throwing.
        return output;
    }

}
