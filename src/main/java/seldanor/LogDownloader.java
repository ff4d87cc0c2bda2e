/*
 * Reads a device's log memory as a stream of typed frames and turns it into entry records for
 * import. download optionally sets the device clock, sends a start command, then passes each frame
 * type from reader.next() to readRecord until it returns false. Header frames set counts and
 * progress limits, entry frames build LogRecord objects kept in both items and entriesById, and
 * track frames build a ScaledValue attached to the entry whose id they name. Channel codes are
 * renumbered by first appearance in seenNames, which later becomes keys. After reading, items is
 * reversed, per-channel arrays are sized, the reader is closed and, when entries exist, a dialog
 * or tip task follows.
 */
package seldanor;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * Loader for log data memory contents
 * 
 */
public class LogDownloader extends SeldanorLoader {

	/**
	 * Entry channel names
	 */
	private static final String[] channelNames = decode(new String[] { //
			"", "", "", "", "", "", "", "", //
			"", "", "", "", "", "", "", "" //
	});

	/**
	 * Encountered channel names
	 */
	private ArrayList<String> seenNames = new ArrayList<String>();

	/**
	 * Entries by id
	 */
	private final HashMap<Integer, LogRecord> entriesById = new HashMap<Integer, LogRecord>(256);

	/**
	 * Current analog track
	 */
	private ScaledValue currentTrack = null;

	/**
	 * Status and log messages
	 */
	private static final String[] messages = decode(new String[] { //
			"", "", "", "", "", "", "", "", "", //
			"", "", "", "", "", "", "", "", "" //
	});

	/**
	 * Data loader object constructor
	 */
	protected LogDownloader() {
		// The static tables are decoded before any instance exists, so these messages are already
		// plain here.
		folder = messages[13];
		title = messages[2];
	}

	/**
	 * Reverses the repeating XOR mask applied to the stored strings
	 * 
	 * @param values
	 *            masked strings, replaced in place
	 * @return the same array with plain strings
	 */
	private static String[] decode(String[] values) {
		// Each string is decoded on its own, and the mask position restarts at 0 for every string.
		for (int i = 0; i < values.length; i++) {
			char[] chars = values[i].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				// The mask cycles with period five by character position, so position 7 uses 7 % 5
				// = 2, the same mask as position 2.
				switch (j % 5) {
				case 0:
					mask = 104;
					break;
				case 1:
					mask = 70;
					break;
				case 2:
					mask = 106;
					break;
				case 3:
					mask = 95;
					break;
				default:
					mask = 81;
					break;
				}
				chars[j] = (char) (chars[j] ^ mask);
			}
			// The array is changed in place and returned, so the static fields hold the decoded
			// strings; intern makes equal results share one instance.
			values[i] = new String(chars).intern();
		}
		return values;
	}

	/**
	 * Processes the device frame of the given type
	 * 
	 * @param type
	 *            frame type code
	 * @return true if reading should continue
	 * @throws IOException
	 *             on unknown frame type
	 */
	private boolean readRecord(int type) throws IOException {
		// more stays true for every frame except the end frame (3) and -1, which stop the loop in
		// download.
		boolean more = true;
		switch (type) {
		case 1:
			// Multi-byte fields are little-endian: low byte plus high byte times 256, so bytes 16
			// and 1 give 272.
			versionMinor = reader.buffer[0] + reader.buffer[1] * 256;
			versionPatch = reader.buffer[2];
			count = reader.buffer[3] + reader.buffer[4] * 256;
			// A four-byte little-endian count from bytes 5 to 8, split as seconds: 3725 gives
			// limit 1, offset 2, total 5.
			tier = ((reader.buffer[7] + reader.buffer[8] * 256) * 256 + reader.buffer[6]) * 256 + reader.buffer[5];
			limit = tier / 3600;
			offset = tier / 60 % 60;
			total = tier % 60;
			versionMajor = reader.buffer[9] + reader.buffer[10] * 256 + 1;
			// Progress runs to versionMinor, and each entry frame adds one step.
			tracker.setMaximum(versionMinor);
			tracker.logStatus(messages[11], Level.FINE);
			break;
		case 2:
			LogRecord rec = new LogRecord();
			// Ids are one-based: raw 0 becomes id 1, and track frames add the same 1 so their
			// lookups match.
			rec.id = reader.buffer[0] + reader.buffer[1] * 256 + 1;
			// The year byte gets 100 added because this Date constructor counts years from 1900,
			// and the one-based month byte gets 1 taken away because it counts months from 0.
			rec.time = new Date(reader.buffer[6] + 100, reader.buffer[5] - 1, reader.buffer[4], reader.buffer[3], reader.buffer[2]);
			rec.channel = reader.buffer[7];
			// The raw code indexes channelNames directly, so it must be below its 16 entries.
			if (!seenNames.contains(channelNames[rec.channel])) {
				seenNames.add(channelNames[rec.channel]);
			}
			// The stored channel is the name's position in seenNames, so if codes 5 then 2 appear
			// first, they become channels 0 and 1.
			rec.channel = seenNames.indexOf(channelNames[rec.channel]);
			rec.flags = reader.buffer[8];
			rec.level = reader.buffer[9];
			rec.category = reader.buffer[10];
			rec.source = reader.buffer[11];
			rec.severity = reader.buffer[12];
			rec.start = reader.buffer[13] + reader.buffer[14] * 256;
			rec.end = reader.buffer[15] + reader.buffer[16] * 256;
			// Byte 17 packs two fields: 0x23 gives bits 3 and mode 3.
			rec.bits = 1 + (reader.buffer[17] >> 4);
			rec.mode = reader.buffer[17] & 0x0f;
			rec.status = reader.buffer[18];
			// With one bit, modes 1 and 4 become mode 0 with status 0x11 or 0x14, and mode 1 also
			// clears the hours and minutes.
			if (rec.bits == 1) {
				if (rec.mode == 1) {
					rec.mode = 0;
					rec.status = 0x11;
					rec.time.setHours(0);
					rec.time.setMinutes(0);
				} else if (rec.mode == 4) {
					rec.mode = 0;
					rec.status = 0x14;
				}
			}
			rec.extra = reader.buffer[19];
			rec.size = reader.buffer[20] + reader.buffer[21] * 256;
			// Integer division, guarded for zero size: start 4000, end 1000, size 60 gives 50,
			// later used as the average rate.
			rec.index = rec.size == 0 ? 0 : (rec.start - rec.end) / rec.size;
			// && binds tighter than ||, so an entry is skipped when isModeA holds and its id is at
			// most pageCount, or whenever its id exceeds versionMajor; skipped entries are only
			// counted and track frames cannot find them.
			if (isModeA && rec.id <= pageCount || rec.id > versionMajor) {
				ChannelCounter.count++;
			} else {
				entriesById.put(rec.id, rec);
				items.add(rec);
			}
			// Progress advances for skipped entries too.
			tracker.setValue(tracker.getValue() + 1);
			break;
		case 3:
			// Closes the last open track the same way as at 183, since no further track start will
			// do it.
			if (currentTrack != null && entriesById.get(currentTrack.base) != null) {
				currentTrack.allocate();
				// allocate runs before points is read; last time 95.4 with size 60 gives
				// round(35.4) = 35, later the canopy time.
				entriesById.get(currentTrack.base).offset = (int) Math.round(currentTrack.points[currentTrack.points.length - 1].t.doubleValue()
						- entriesById.get(currentTrack.base).size);
			}
			// drop the last entry when it has a newer id but an older time than its predecessor
			if (items.size() >= 2
					&& ((LogRecord) items.get(items.size() - 1)).id > ((LogRecord) items.get(items.size() - 2)).id
					&& ((LogRecord) items.get(items.size() - 1)).time.before(((LogRecord) items.get(items.size() - 2)).time)) {
				AppLogger.getLogger().fine(messages[7] + items.get(items.size() - 1));
				items.remove(items.size() - 1);
			}
			more = false;
			break;
		case 4:
			// A status byte outside 3 to 7 is logged with byte 1, but reading goes on.
			if (reader.buffer[0] < 3 || reader.buffer[0] > 7) {
				AppLogger.getLogger().severe(messages[9] + reader.buffer[1] + "");
			}
			break;
		case 5:
			tracker.setMaximum(100);
			tracker.setValue(0);
			if (currentTrack != null && entriesById.get(currentTrack.base) != null) {
				currentTrack.allocate();
				entriesById.get(currentTrack.base).offset = (int) Math.round(currentTrack.points[currentTrack.points.length - 1].t.doubleValue()
						- entriesById.get(currentTrack.base).size);
			}
			// The new track replaces currentTrack, and the previous one stays reachable through
			// its entry's track field.
			currentTrack = new ScaledValue();
			currentTrack.base = reader.buffer[0] + reader.buffer[1] * 256 + 1;
			LogRecord record = entriesById.get(currentTrack.base);
			if (record != null) {
				record.track = currentTrack;
			} else {
				// A track for an unknown or skipped id is still read but belongs to no entry.
				AppLogger.getLogger().severe(messages[10] + currentTrack.base + messages[12]);
			}
			currentTrack.shift = reader.buffer[2] + reader.buffer[3] * 256;
			// Unsigned to signed 16-bit: 65535 becomes -1.
			currentTrack.shift = currentTrack.shift > 32767d ? currentTrack.shift - 65536d : currentTrack.shift;
			// Quarter units: raw 400 gives 100.0.
			currentTrack.value = (reader.buffer[6] + reader.buffer[7] * 256) / 4d;
			tracker.logStatus(messages[8] + currentTrack.base, Level.FINE);
			break;
		case 6:
			// Point frames need a track started by frame type 5, since currentTrack is used
			// without a check.
			int data = reader.buffer[0] + reader.buffer[1] * 256;
			double value = (reader.buffer[2] + reader.buffer[3] * 256) / 4d;
			// Values are relative to the track base: raw 500 (125.0) against 100.0 gives 25.0, and
			// data 65500 becomes -36.
			currentTrack.addPoint(value - currentTrack.value, data > 32767 ? data - 65536 : data);
			tracker.setValue(tracker.getValue() + 1);
			break;
		case 7:
			tracker.setValue(tracker.getValue() + 1);
			break;
		case -1:
			more = false;
			break;
		default:
			AppLogger.getLogger().severe(messages[5] + type + "");
			throw new IOException(messages[6] + type + "");
		}
		return more;
	}

	/**
	 * Stops running state and invoke reading sequence
	 *
	 * @param setClock
	 *            true to set the device clock first
	 */
	@Override
	protected void download(boolean setClock) throws Exception {
		// The clock is set only when requested, not yet ready and the progress window is still
		// open.
		if (setClock && !ready && !tracker.isDisposed()) {
			syncClock(new Date());
		}
		if (!ready && !tracker.isDisposed()) {
			reader.sendCommand(messages[4]);
		}
		if (!tracker.isDisposed()) {
			tracker.logStatus(messages[0], Level.FINE);
			tracker.setRunning(false);
			// The empty loop body is intended, because readRecord does all the work per frame.
			while (readRecord(reader.next())) {
			}
		}
		// A closed window ends here, before the arrays are built or the reader is closed.
		if (tracker.isDisposed()) {
			return;
		}
		Collections.reverse(items);
		// Keys follow first-seen order, so each entry's channel indexes keys and the arrays sized
		// from it.
		keys = seenNames.toArray(new String[0]);
		indexes = new int[keys.length];
		enabled = new boolean[keys.length];
		units = new String[keys.length];
		labels = new String[keys.length];
		headers = new String[1];
		options = new String[1];
		// A close failure is only logged, so the entries already read are still offered.
		try {
			reader.close();
		} catch (final Exception ee) {
			AppLogger.getLogger().severe(messages[1] + ee);
			AppLogger.getLogger().throwing(messages[2], messages[3], ee);
		}
		if (items.size() > 0) {
			// With the dialog enabled the frame is shown; otherwise its values are cleared and a
			// tip task is queued on the event thread.
			if (AppUtils.isParameterDialogEnabled()) {
				(new ActionOwnerFrame(MainWindow.getInstance(), tracker, this)).setVisible(true);
			} else {
				(new ActionOwnerFrame(MainWindow.getInstance(), tracker, this)).clearValues(true);
				SwingUtilities.invokeLater(new LogDownloadTipTask(this));
			}
		}
	}

	/**
	 * Makes the logbook jump of a log entry: its number, time, exit and deployment altitudes,
	 * freefall and canopy times, average rate and track, with the values set for its channel.
	 */
	@Override
	Jump createJump(DeviceRecord item) {
		// item must be a LogRecord built by readRecord, whose channel is a seenNames position
		// rather than the raw code.
		LogRecord rec = (LogRecord) item;
		Jump jump = importedJump(rec.id, rec.time, rec.start, rec.end, rec.size, rec.track, rec.channel);
		jump.setCanopyTime(rec.offset);
		jump.setAverageRate(rec.index);
		return jump;
	}

	/**
	 * Sets current device date and time with specified <code>Date</code>.
	 * 
	 * @param date
	 *            the <code>Date</code> to apply
	 * @throws IOException
	 *             if device communication error occurred
	 */
	private void syncClock(Date date) throws IOException {
		tracker.setLabel(messages[17]);
		AppLogger.getLogger().fine(messages[15] + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date));
		// Fields are encoded in order after the command prefix, then a checksum: 166 plus the time
		// fields, both year bytes, month and day, mod 256, so a sum of 300 sends 44.
		reader.sendCommand( //
				messages[16] //
						+ Base64Codec.encodeByte(date.getHours()) //
						+ Base64Codec.encodeByte(date.getMinutes()) //
						+ Base64Codec.encodeByte(date.getSeconds()) //
						+ Base64Codec.encodeWord(date.getYear() + 1900) //
						+ Base64Codec.encodeByte(date.getMonth() + 1) //
						+ Base64Codec.encodeByte(date.getDate()) //
						+ Base64Codec.encodeByte((166 + date.getHours() + date.getMinutes() + date.getSeconds() + (date.getYear() + 1900) / 256 + (date.getYear() + 1900) % 256
								+ (date.getMonth() + 1) + date.getDate()) % 256) //
		);
		try {
			// A fixed pause comes before polling, and an interrupt only shortens it.
			Thread.sleep(2500);
		} catch (InterruptedException ie) {
		}
		boolean ok = false;
		boolean done = false;
		// wait until the device answers or the window is closed
		while (!done) {
			// Polls every 100 ms, with no time limit, until data arrives or the window is closed.
			if (reader.isAvailable()) {
				done = true;
			} else {
				if (!(ok = tracker.isDisposed())) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException ie) {
					}
				} else {
					done = true;
				}
			}
		}
		// skip any pending answer data
		while (true) {
			// Drains the answer one unit per 100 ms so it is not later read as a log frame.
			ok = reader.isAvailable();
			if (!ok || tracker.isDisposed()) {
				break;
			}
			reader.skip();
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
			}
		}
		tracker.logStatus(messages[14], Level.FINE);
	}

}
