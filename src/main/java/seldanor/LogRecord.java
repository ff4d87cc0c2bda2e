package seldanor;

import java.util.Date;

/**
 * One jump entry of the device's log. {@link LogDownloader} fills the fields of a log entry
 * frame (id to size, and the track read for it); {@link TimedRecord} decodes the fields of an
 * eleven-word entry (number to word7High).
 */
class LogRecord extends DeviceRecord {

    /** Jump number, time of the jump, and the entry's fields as LogDownloader reads them. */
    int id;
    Date time;
    int channel, flags, level, category, source, severity;
    /** Exit and deployment altitudes and the freefall time in seconds. */
    int start, end, size;
    int bits, mode, status, extra;
    /** Altitude over time of this jump, if the log holds one. */
    ScaledValue track;

    /** Jump number and the bit fields of an eleven-word entry as TimedRecord decodes them. */
    int number;
    int word2High, word3High, word10Low, scaledWord6, scaledWord7, word2Low, word8Low;
    int part0, part1, part2, part3, word1Middle, word5High, word7High;

    @Override
    public String toString() {
        return "id=" + id + ", time=" + time + ", channel=" + channel + ", flags=" + flags
                + ", level=" + level + ", category=" + category + ", source=" + source
                + ", severity=" + severity + ", start=" + start + ", end=" + end + ", size=" + size
                + ", bits=" + bits + ", mode=" + mode + ", status=" + status + ", extra=" + extra
                + ", number=" + number + ", words=" + word2High + "/" + word3High + "/" + word10Low
                + "/" + scaledWord6 + "/" + scaledWord7 + "/" + word2Low + "/" + word8Low
                + ", parts=" + part0 + "/" + part1 + "/" + part2 + "/" + part3 + ", "
                + word1Middle + "/" + word5High + "/" + word7High + ", track=" + (track != null)
                + ", " + super.toString();
    }
}
