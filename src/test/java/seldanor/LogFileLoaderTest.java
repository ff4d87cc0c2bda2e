/*
 * Builds device log files in memory byte by byte, writes them into the temporary folder and runs
 * SeldanorLoader on them, then checks the loader's header fields, the decoded records and the
 * jumps added to the shared logbook. Entry ids are counted from the logbook's highest number
 * because the loader skips ids it already holds, so each test is unaffected by jumps an earlier
 * test imported. Two more tests hand word arrays straight to TimedRecord and TrackDecoder, with
 * each 16-bit word stored low byte first.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A device log file, written here in the layout {@link PacketReader} and {@link SeldanorLoader}
 * read (a 15-byte header, then frames of type, length and data), read by the loader as the
 * program does after the file is chosen ({@code next()}; {@code launch} stops earlier, at
 * SettingsDialog.java:132, whose BorderLayout constraint is a hidden string).
 */
public class LogFileLoaderTest {

    /** Takes the jumps without showing the parameter editor. */
    @ClassRule
    public static TemporaryFolder folder = Fixtures.logbookFolder("parameterDialog");

    @Before
    public void newTracker() {
        // Each test gets a fresh tracker and a ready session, since the loader reports to
        // Session.tracker and a rejected file leaves it disposed.
        Session.tracker = new ProgressTracker("test");
        Session.ready = true;
    }

    /** The header: type, version 2.1.5, a description, layout counts 1, 0, 0. */
    private static void header(ByteArrayOutputStream out, int type, String description) {
        out.write(type);
        out.write(0x21);
        out.write(5);
        // The description always takes nine bytes: longer text is cut off and shorter text is
        // padded with 0xFF.
        for (int i = 0; i < 9; i++) {
            out.write(i < description.length() ? description.charAt(i) : 0xFF);
        }
        out.write(1);
        out.write(0);
        out.write(0);
    }

    /**
     * The length takes a single byte, so a frame's data must stay under 256 bytes; with no data,
     * only the type and a zero length are written, as for the type-3 frames that end each file.
     */
    private static void frame(ByteArrayOutputStream out, int type, int... data) {
        out.write(type);
        out.write(data.length);
        for (int b : data) {
            out.write(b);
        }
    }

    /** Device info: 2 entries, 7 ticks, 1 h 2 min 5 s in total, the last id. */
    private static void info(ByteArrayOutputStream out, int lastId) {
        // Values are written low byte first, so 3725 becomes 0x8D then 0x0E; the last id is stored
        // minus one, as entry ids are.
        frame(out, 1, 2, 0, 0, 7, 0, 3725 & 0xFF, 3725 >> 8, 0, 0, (lastId - 1) & 0xFF, (lastId - 1) >> 8);
    }

    /** The highest jump number in the logbook: the loader skips entries up to it. */
    private static int last() {
        return LogbookModel.getInstance().getHighestNumber();
    }

    /** A log entry: id, date and time, exit and deployment altitudes, freefall time, mode byte. */
    private static void entry(ByteArrayOutputStream out, int id, int year, int month, int day, int hour,
            int minute, int exit, int deployment, int freefall, int modeByte) {
        // The id is stored minus one and the year as an offset from 2000, followed by zero bytes,
        // the two altitudes, the mode byte, a fixed 3 and the freefall time, each multi-byte value
        // low byte first.
        frame(out, 2, (id - 1) & 0xFF, (id - 1) >> 8, minute, hour, day, month, year - 2000, 0,
                0, 0, 0, 0, 0, exit & 0xFF, exit >> 8, deployment & 0xFF, deployment >> 8, modeByte, 3, 0,
                freefall & 0xFF, freefall >> 8);
    }

    /**
     * Each call writes a new file, so files from different tests never overwrite each other;
     * next() reads the file that Session.currentPath names and returns a loader for its type.
     */
    private static SeldanorLoader read(ByteArrayOutputStream out) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), out.toByteArray());
        Session.currentPath = file.getPath();
        return new SeldanorLoader().next();
    }

    /**
     * Casts every item to LogRecord; any other record type in the session would raise a
     * ClassCastException.
     */
    private static List<LogRecord> records(Session session) {
        List<LogRecord> list = new ArrayList<>();
        for (DeviceRecord item : session.items) {
            list.add((LogRecord) item);
        }
        return list;
    }

    @Test
    public void readsTheEntriesAndAddsThemToTheLogbook() throws Exception {
        // Ids n+1 and n+2 lie above everything already in the logbook, so both entries count as
        // new.
        int n = last();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        header(out, 0, "N3 123456");
        info(out, n + 10);
        entry(out, n + 1, 2023, 6, 21, 14, 30, 4000, 1200, 56, 0x12);
        entry(out, n + 2, 2023, 6, 21, 16, 5, 3000, 900, 42, 0x12);
        frame(out, 3);
        SeldanorLoader loader = read(out);

        assertTrue(loader instanceof LogDownloader);
        // The version bytes 0x21 and 5 come back as the digits 215.
        assertEquals("215", loader.note);
        assertEquals("N3 123456", loader.description);
        // count is the 7 ticks, and the 3725 seconds are split into 1 hour (limit), 2 minutes
        // (offset) and 5 seconds (total), since 3600 + 120 + 5 = 3725.
        assertEquals(7, loader.count);
        assertEquals(1, loader.limit);
        assertEquals(2, loader.offset);
        assertEquals(5, loader.total);
        List<LogRecord> records = records(loader);
        assertEquals(2, records.size());
        // Records come out newest first: index 1 holds entry n+1 and index 0 holds entry n+2.
        LogRecord first = records.get(1);
        assertEquals(n + 1, first.id);
        // Date takes the year minus 1900 and a zero-based month, so 123 and 5 stand for the
        // entry's year 2023 and month 6.
        assertEquals(new Date(123, 5, 21, 14, 30), first.time);
        assertEquals(4000, first.start);
        assertEquals(1200, first.end);
        assertEquals(56, first.size);
        // index is the average rate: the 2800 of altitude between exit and deployment, divided by
        // 56 seconds of freefall, gives 50.
        assertEquals(50, first.index);
        assertEquals(2, first.bits);
        assertEquals(2, first.mode);
        assertEquals(n + 2, records.get(0).id);

        // Each new entry also becomes a jump in the logbook with the same values, marked as
        // imported.
        Jump jump = LogbookModel.getInstance().getItemByNumber(n + 1);
        assertEquals(new Date(123, 5, 21, 14, 30), jump.getDate());
        assertEquals(4000, jump.getExitAltitude());
        assertEquals(1200, jump.getDeploymentAltitude());
        assertEquals(56, jump.getFreeFallTime());
        assertEquals(50.0, jump.getAverageRate(), 0);
        assertSame(EditMode.Import, jump.getEditMode());
    }

    @Test
    public void aSingleBitEntryOfMode1LosesItsTimeOfDay() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        header(out, 0, "N3 123456");
        info(out, last() + 10);
        entry(out, last() + 1, 2022, 3, 2, 11, 45, 4000, 1000, 60, 0x01);
        frame(out, 3);
        LogRecord record = records(read(out)).get(0);
        // Year 122 and month index 2 match the entry's year 2022 and month 3; the hour and minute
        // are dropped, which leaves midnight.
        assertEquals(new Date(122, 2, 2), record.time);
        assertEquals(0, record.mode);
        assertEquals(0x11, record.status);
    }

    @Test
    public void skipsLoggedAndUnknownEntriesAndDropsANewerEntryWithAnEarlierTime() throws Exception {
        // ChannelCounter.count is a static tally that earlier tests may already have raised, so
        // only its growth is checked.
        int skipped = ChannelCounter.count;
        int n = last() + 1;
        // A jump numbered n is added first, so the entry with id n counts as already logged.
        LogbookModel.getInstance().addItem(new Jump(n));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        header(out, 0, "N3 123456");
        info(out, n + 10);
        entry(out, n, 2023, 6, 19, 14, 30, 4000, 1200, 56, 0x12);
        entry(out, n + 1, 2023, 6, 21, 14, 30, 4000, 1200, 56, 0x12);
        // Entry n+2 carries an earlier time than n+1, and n+11 lies past the last id n+10 given in
        // the device info.
        entry(out, n + 2, 2023, 6, 20, 14, 30, 4000, 1200, 56, 0x12);
        entry(out, n + 11, 2023, 6, 22, 14, 30, 4000, 1200, 56, 0x12);
        frame(out, 3);
        List<LogRecord> records = records(read(out));
        assertEquals(1, records.size());
        assertEquals(n + 1, records.get(0).id);
        assertEquals(skipped + 2, ChannelCounter.count);
    }

    @Test
    public void rejectsAHeaderWhoseVersionDoesNotFitItsType() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        header(out, 0, "N3 123456");
        // Type (1 byte), version (2) and description (9) fill indexes 0 to 11, so the layout
        // counts sit at 12, 13 and 14, and this byte is the second count.
        byte[] bytes = out.toByteArray();
        bytes[13] = 6; // layout of a named-defaults log
        out.reset();
        out.write(bytes);
        try {
            read(out);
            fail();
        } catch (IOException expected) {
            // The tracker is already disposed by the time the IOException reaches the caller.
            assertTrue(Session.tracker.isDisposed());
        }
    }

    @Test(expected = UnsupportedOperationException.class)
    public void rejectsLogType1() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A header of type 1 is all it takes for the loader to throw.
        header(out, 1, "N3 123456");
        read(out);
    }

    @Test
    public void timedRecordDecodesTheBitFieldsOfItsElevenWords() {
        int[] words = new int[11];
        words[0] = 321;
        words[1] = 0x8000 | 0x0300 | 0x80 | 26; // pinned, word1Middle 3, extension, Feb 2009
        words[2] = 0x1400 | 0x123;              // word2High 5, word2Low 0x123
        // Hour 14 sits from bit 6 and minute 25 in the low six bits; the day, 17, comes from the
        // top bits of words[6].
        words[3] = 0x8000 | 0x4000 | (14 << 6) | 25;
        words[4] = 0x4321;
        words[5] = 0x3000 | 0x065;
        words[6] = (17 << 10) | 100;
        words[7] = 0x0800 | 200;
        words[8] = 0x4000 | 0x0ABC;
        words[9] = 0x0C00 | 170;
        words[10] = 0x0007;
        TimedRecord record = new TimedRecord(words(words));
        assertEquals(321, record.number);
        assertEquals(new Date(109, 1, 17, 14, 25), record.date);
        assertTrue(record.pinned);
        assertTrue(record.hasExtension);
        assertEquals(3, record.word1Middle);
        assertEquals(5, record.word2High);
        assertEquals(0x123, record.word2Low);
        assertEquals(8, record.word3High);
        assertEquals(19, record.word5High);
        // The low fields of words 6 and 7, 100 and 200, come back multiplied by 16.
        assertEquals(1600, record.scaledWord6);
        assertEquals(3200, record.scaledWord7);
        assertEquals(2, record.word7High);
        assertEquals(0xABC, record.word8Low);
        assertEquals(40, record.timeZoneOffset);
        assertEquals(64 | 3, record.sequence);
        assertEquals(7, record.word10Low);
        // part0 and part3 are 7-bit slices, at bits 0 and 21, of the value that puts the 0x065
        // part of words[5] above words[4].
        long bits = (0x065L << 16) | 0x4321;
        assertEquals(bits & 0x7F, record.part0);
        assertEquals(bits >> 21 & 0x7F, record.part3);
    }

    private static byte[] words(int... words) {
        // Each word becomes two bytes, low byte first, the order TimedRecord and TrackDecoder
        // read.
        byte[] data = new byte[words.length * 2];
        for (int i = 0; i < words.length; i++) {
            data[2 * i] = (byte) words[i];
            data[2 * i + 1] = (byte) (words[i] >> 8);
        }
        return data;
    }

    /** The points the decoder hands to addPoint, kept before SplineCurve's hidden point type. */
    static List<double[]> decoded;

    @Test
    public void trackDecoderDecodesItsWords() {
        // The constructor already calls addPoint, before the anonymous subclass could initialise a
        // field of its own, so the points are collected in this static list, set up beforehand.
        decoded = new ArrayList<>();
        TrackDecoder track = new TrackDecoder(words(40, 7, 1000, 48, 0x0405, 0x8012, 0xA0C8, 64,
                0xCFF6, 68, 0xF000, 0x0101)) {
            @Override
            public void addPoint(double time, double altitude) {
                decoded.add(new double[] { time, altitude });
            }
        };
        // base is the second word, 7.
        assertEquals(7, track.base);
        assertEquals(10.0, track.value, 0);
        // Each expected pair is a time and an altitude, and the four pairs are compared exactly,
        // in the order addPoint received them.
        double[][] expected = { { 12, 1000 }, { 13, 995 }, { 16, 400 }, { 17, -10 } };
        assertEquals(expected.length, decoded.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], decoded.get(i)[0], 0);
            assertEquals(expected[i][1], decoded.get(i)[1], 0);
        }
    }
}
