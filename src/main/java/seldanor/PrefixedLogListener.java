package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

final class PrefixedLogListener implements ActionListener {

    final ProgressTracker tracker;
    final String prefix;
    /**
     * Firing count, capped at 11; it sets how many leading characters of the second label follow
     * the prefix.
     */
    int repeatCount;
    private static final String[] strings;

    PrefixedLogListener(ProgressTracker tracker, String prefix) {
        super();
        this.tracker = tracker;
        this.prefix = prefix;
        repeatCount = 0;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Without a tracker the event is ignored and the count does not advance.
        if (tracker == null)
            return;
        // The first firing gives a one-character run and the eleventh and later give eleven.
        // substring needs the second label to be at least as long as the count.
        if (repeatCount <= 10)
            repeatCount++;
        tracker.logStatus((new StringBuilder()).append(strings[0]).append(prefix).append(strings[1].substring(0, repeatCount)).toString(), Level.FINE);
    }

    static {
        String[] decoded = new String[2];
        decoded[0] = decode("");
        decoded[1] = decode("");
        strings = decoded;
    }

    // Strings are stored XOR-masked with a five-character key.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int index = 0;
        // Each character is XORed with a key chosen by its index modulo 5, and the result is
        // interned.
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 37;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 11;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }
}
