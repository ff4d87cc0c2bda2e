/*
 * Talks to a unit over the serial line in a fixed sequence of request and reply pairs inside
 * next(). It identifies the unit, may send it this machine's clock, reads the unit's clock and a
 * status reply, then walks the record list one reply at a time, decoding each kept reply into a
 * SerialDeviceRecord. Record names are collected into uniqueNames, each record's position points
 * into that list, and the list becomes keys once the records end. After every reply the tracker is
 * checked, so disposing of it ends the exchange early. With records in hand, the loader either
 * shows ActionOwnerFrame or clears its values and queues the tip dialog; every text it sends, logs
 * or shows comes from stringTable.
 */
package seldanor;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * Serial connection that reads the list of data records from the connected unit and then
 * opens the dialog for choosing which of them to load.
 */
public class SerialRecordLoader extends SerialConnection {

    /**
     * Sets folder and title from stringTable, and bitRate to 8, before any exchange starts.
     */
    protected SerialRecordLoader() {
        folder = stringTable[8];
        title = stringTable[24];
        bitRate = 8;
    }

    /**
     * Always returns this, whether the exchange finished or was cut short; any exception is logged
     * and rethrown. Replies are read by character position, so a reply shorter than the highest
     * position read makes charAt throw.
     */
    @Override
    protected SerialRecordLoader next() throws Exception {
        // Highest logbook number already held, or -1 for an empty logbook; when useSelection is
        // on, only records with a higher index are kept, so -1 lets every record with a
        // non-negative index through.
        int rowCount;
        LogbookModel logbook = LogbookModel.getInstance();
        if (logbook.getRowCount() == 0) {
            rowCount = -1;
        } else {
            logbook = LogbookModel.getInstance();
            rowCount = logbook.getHighestNumber();
        }

        final int parameterRow = rowCount;
        // True only when the preference named by stringTable[8] equals stringTable[19]; only then
        // are records skipped.
        final boolean useSelection =
            AppUtils.getProperty(stringTable[8]).equals(stringTable[19]);
        try {
            // discard whatever is still pending on the line
            while (reader.ready()) {
                reader.read();
            }
            tracker.logStatus(stringTable[12], Level.FINE);
            sendCommand(stringTable[0]);
            // The first reply is kept whole in note, and it is shown and logged together with the
            // sequence number below.
            note = readResponse(true);
            // This check follows every reply: once the tracker is disposed, the loader returns
            // without building keys or opening any dialog.
            if (tracker.isDisposed()) {
                return this;
            }

            sendCommand(stringTable[9]);
            String sequenceReply = readResponse(true);
            if (tracker.isDisposed()) {
                return this;
            }
            // Two character pairs give a high part and a low part, combined as high times 256 plus
            // low; if they decode to 2 and 5, description becomes "517".
            description = "" + ((Base64Codec.decodeInt(sequenceReply.charAt(0),
                                                    sequenceReply.charAt(1)) * 256) +
                             (Base64Codec.decodeInt(sequenceReply.charAt(2),
                                                    sequenceReply.charAt(3))));
            tracker.setLabel(stringTable[3] +
                               note + stringTable[10] + description +
                               stringTable[16]);
            AppLogger.getLogger().info(stringTable[6] +
                                       note + stringTable[10] + description);
            // Only when the flag named by stringTable[8] is set does the unit get this machine's
            // clock: day, month, two-digit year, hour and minute, each encoded separately.
            if (AppUtils.isFlagged(stringTable[8])) {
                Date time = new Date();
                tracker.setUnit(stringTable[1]);
                AppLogger.getLogger().fine(stringTable[5] +
                                           DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).
                                           format(time));
                // getMonth() counts from 0, hence the +1; getYear() counts from 1900, so % 100
                // keeps the last two digits of the year.
                sendCommand(stringTable[7] +
                            Base64Codec.encodeInt(time.getDate()) +
                            Base64Codec.encodeInt(time.getMonth() + 1) +
                            Base64Codec.encodeInt(time.getYear() % 100) +
                            Base64Codec.encodeInt(time.getHours()) +
                            Base64Codec.encodeInt(time.getMinutes()));
                // This reply is read only to take it off the line; its content is not used.
                readResponse(true);
            }
            if (tracker.isDisposed()) {
                return this;
            }

            tracker.logStatus(stringTable[18], Level.FINE);
            sendCommand(stringTable[17]);
            String timeReply = readResponse(true);
            if (tracker.isDisposed()) {
                return this;
            }
            // Reads the clock in the order it was sent: day in 0-1, month in 2-3, year in 4-5,
            // hour in 6-7, minute in 8-9. The Date constructor wants years since 1900 and 0-based
            // months, so a year of 7 becomes 107 and a month of 3 becomes 2.
            timestamp = new Date(Base64Codec.decodeInt(timeReply.charAt(4),
                                                       timeReply.charAt(5)) + 100,
                                 Base64Codec.decodeInt(timeReply.charAt(2),
                                                       timeReply.charAt(3)) - 1,
                                 Base64Codec.decodeInt(timeReply.charAt(0),
                                                       timeReply.charAt(1)),
                                 Base64Codec.decodeInt(timeReply.charAt(6),
                                                       timeReply.charAt(7)),
                                 Base64Codec.decodeInt(timeReply.charAt(8),
                                                       timeReply.charAt(9)));
            tracker.setRunning(true);

            tracker.logStatus(stringTable[2], Level.FINE);
            sendCommand(stringTable[14]);
            String statusReply = readResponse(true);
            if (tracker.isDisposed()) {
                return this;
            }
            // Characters 8-11 hold a count of seconds, split into hours, minutes and seconds: 3725
            // gives limit 1, offset 2 and total 5.
            int seconds = Base64Codec.decodeInt(statusReply.charAt(8), statusReply.charAt(9),
                                          statusReply.charAt(10), statusReply.charAt(11));
            limit = seconds / 3600;
            offset = seconds / 60 % 60;
            total = seconds % 60;
            // Characters 16-19 give the number of records to expect, which becomes the progress
            // maximum; the value grows by one per record reply, kept or skipped.
            count = Base64Codec.decodeInt(statusReply.charAt(16), statusReply.charAt(17),
                                                statusReply.charAt(18), statusReply.charAt(19));
            tracker.setRunning(false);
            tracker.setMinimum(1);
            tracker.setMaximum(count);
            tracker.setValue(0);

            tracker.logStatus(stringTable[11], Level.FINE);
            sendCommand(stringTable[15]);
            String recordReply = readResponse(true);
            if (tracker.isDisposed()) {
                return this;
            }

            // a reply starting with '?' ends the record list
            while (!tracker.isDisposed() && recordReply.charAt(0) != 63) {
                // Each reply that does not start with '?' is one record; its index in characters
                // 0-3 is always read, and the other fields only when the record is kept.
                SerialDeviceRecord record = new SerialDeviceRecord();

                record.index =
                        Base64Codec.decodeInt(recordReply.charAt(0),
                                              recordReply.charAt(1),
                                              recordReply.charAt(2),
                                              recordReply.charAt(3));
                tracker.setValue(tracker.getValue() + 1);
                tracker.logStatus(stringTable[22] +
                                    record.index, Level.FINE);

                // When useSelection is on, records at or below parameterRow are only counted in
                // DownloadStats.skipped; without it, every record is decoded.
                if (!useSelection || record.index > parameterRow) {
                    record.lowValue =
                            Base64Codec.decodeInt(recordReply.charAt(4),
                                                  recordReply.charAt(5),
                                                  recordReply.charAt(6),
                                                  recordReply.charAt(7));
                    record.highValue =
                            Base64Codec.decodeInt(recordReply.charAt(8),
                                                  recordReply.charAt(9),
                                                  recordReply.charAt(10),
                                                  recordReply.charAt(11));

                    // The name has eight characters, one per character pair at positions 12 to 27.
                    String chName = "";
                    for (int i = 0; i < 8; i++) {
                        chName += Character.valueOf(Base64Codec.decodeInt(recordReply.charAt(12 +
                                                                                             2 * i),
                                                                          recordReply.charAt(13 +
                                                                                             2 * i)));
                    }
                    // Names are compared trimmed, so each distinct name is stored once, in order
                    // of first appearance; records sharing a name share a position, which later
                    // indexes keys.
                    if (!uniqueNames.contains(chName.trim())) {
                        uniqueNames.add(chName.trim());
                    }
                    record.position =
                            uniqueNames.indexOf(chName.trim());

                    // The date fields share their bits with other values. Month is the pair at
                    // 30-31 shifted right by 3, then made 0-based; day is 32-33 shifted right by
                    // 2; hour is 38-39 shifted right by 1 and masked to 6 bits; minute is 40-41
                    // shifted right by 1. A month pair of 40 gives 40 >> 3 = 5, month index 4.
                    record.date = new Date(Base64Codec.decodeInt(recordReply.charAt(28),
                                                                recordReply.charAt(29)) + 100,
                                          (Base64Codec.decodeInt(recordReply.charAt(30),
                                                                 recordReply.charAt(31)) >> 3) - 1,
                                          Base64Codec.decodeInt(recordReply.charAt(32),
                                                                recordReply.charAt(33)) >> 2,
                                          Base64Codec.decodeInt(recordReply.charAt(38),
                                                                recordReply.charAt(39)) >> 1 & 0x3f,
                                          Base64Codec.decodeInt(recordReply.charAt(40),
                                                                recordReply.charAt(41)) >> 1);

                    // Because + binds tighter than >>, and >> tighter than &, this is ((a * 256 +
                    // b) >> 1) & 0x1ff over characters 32-35, whose first pair also gives the day.
                    // For a = 3 and b = 10: 778 >> 1 = 389, which the 9-bit mask keeps as 389.
                    record.dayOffset =
                            Base64Codec.decodeInt(recordReply.charAt(32),
                                                  recordReply.charAt(33)) * 256 +
                            Base64Codec.decodeInt(recordReply.charAt(34),
                                                  recordReply.charAt(35)) >> 1 & 0x1ff;
                    // Computed as (a * 256 + b) >> 7 over characters 36-39, so the low seven bits,
                    // which hold the hour bits read from 38-39, are dropped: a = 2 and b = 128
                    // give 640 >> 7 = 5.
                    record.slot =
                            Base64Codec.decodeInt(recordReply.charAt(36),
                                                  recordReply.charAt(37)) * 256 +
                            Base64Codec.decodeInt(recordReply.charAt(38),
                                                  recordReply.charAt(39)) >> 7;
                    // Here & applies last, to the whole sum, giving (a * 256 + b) & 0x1ff over
                    // characters 40-43, whose first pair also gives the minute: a = 3 and b = 0
                    // give 768 & 511 = 256.
                    record.offset =
                            Base64Codec.decodeInt(recordReply.charAt(40),
                                                  recordReply.charAt(41)) * 256 +
                            Base64Codec.decodeInt(recordReply.charAt(42),
                                                  recordReply.charAt(43)) & 0x1ff;

                    items.add(record);
                } else {
                    DownloadStats.skipped = DownloadStats.skipped + 1;
                }

                // The next record is asked for whether or not this one was kept, so skipping never
                // stalls the list.
                sendCommand(stringTable[4]);
                recordReply = readResponse(true);
                if (tracker.isDisposed()) {
                    return this;
                }
            }
            // Catches a disposal that happened after the last check inside the loop, which also
            // ends the loop.
            if (tracker.isDisposed()) {
                return this;
            }

            // The per-name arrays are sized to the number of distinct names, so each record's
            // position is a valid index into all of them; headers and options hold one slot each.
            keys = uniqueNames.toArray(new String[0]);
            indexes = new int[keys.length];
            enabled = new boolean[keys.length];
            units = new String[keys.length];
            labels = new String[keys.length];
            headers = new String[1];
            options = new String[1];
            AppLogger.getLogger().info(stringTable[21]);

            // With no kept records, nothing is offered for choosing and no dialog opens.
            if (items.size() <= 0) {
                return this;
            }
            // When the parameter dialog is enabled, the choosing frame is shown; otherwise a frame
            // is still built, only to run clearValues(true), and the tip dialog is queued on the
            // event thread.
            if (AppUtils.isParameterDialogEnabled()) {
                new ActionOwnerFrame(MainWindow.getInstance(),
                                    tracker, this).setVisible(true);
                return this;
            }
            (new ActionOwnerFrame(MainWindow.getInstance(),
                                 tracker, this)).clearValues(true);
            SwingUtilities.invokeLater(new TipDialogTask(this));
            return this;
        } catch (Exception e) {
            // Failures are logged twice, as a severe message and as a throwing record, then
            // rethrown unchanged to the caller.
            AppLogger.getLogger().severe(stringTable[20] + e);
            AppLogger.getLogger().throwing(stringTable[13], stringTable[23], e);
            throw e;
        }
    }

    /**
     * Distinct trimmed record names in first-seen order, kept for this loader's lifetime;
     * positions and keys both come from it.
     */
    private ArrayList<String> uniqueNames = new ArrayList<String>();

    /**
     * Texts for commands, labels, log messages and property names, filled once when the class
     * loads.
     */
    private static final String[] stringTable;

    static {
        // Must hold at least 25 entries, since the loop below reads one entry for each slot of
        // strings.
        String[] cipherTexts = {
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", ""
        };
        String[] strings = new String[25];
        for (int keyIndex = 0; keyIndex < strings.length; keyIndex++) {
            char[] cipherChars = cipherTexts[keyIndex].toCharArray();
            for (int i = 0; i < cipherChars.length; i++) {
                char key;

                // The key is picked by position modulo 5, so it repeats every five characters:
                // positions 0, 5 and 10 share one key.
                switch (i % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 65;
                    break;
                }

                cipherChars[i] = (char)(cipherChars[i] ^ key);
            }
            // intern() makes equal texts share a single String instance.
            strings[keyIndex] = (new String(cipherChars)).intern();
        }

        stringTable = strings;
    }
}
