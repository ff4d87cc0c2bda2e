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
	private static ScaledValue currentTrack = null;

	/**
	 * Status and log messages
	 */
	private static final String[] messages1 = decode(new String[] { //
			"", "", "", "", "", "", "", "", "", //
			"", "", "", "", "", "", "", "", "" //
	});

	/**
	 * Data loader object constructor
	 */
	protected LogDownloader() {
		folder = messages1[13];
		title = messages1[2];
	}

	/**
	 * Reverses the repeating XOR mask applied to the stored strings
	 * 
	 * @param values
	 *            masked strings, replaced in place
	 * @return the same array with plain strings
	 */
	private static String[] decode(String[] values) {
		for (int i = 0; i < values.length; i++) {
			char[] chars = values[i].toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int mask;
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
			values[i] = new String(chars).intern();
		}
		return values;
	}

	/**
	 * Processes the device frame of the given type
	 * 
	 * @param size
	 *            frame type code
	 * @return true if reading should continue
	 * @throws IOException
	 *             on unknown frame type
	 */
	private boolean readRecord(int size) throws IOException {
		boolean rc = true;
		switch (size) {
		case 1:
			versionMinor = device.buffer[0] + device.buffer[1] * 256;
			versionPatch = device.buffer[2];
			ticks = device.buffer[3] + device.buffer[4] * 256;
			uptimeSeconds = ((device.buffer[7] + device.buffer[8] * 256) * 256 + device.buffer[6]) * 256 + device.buffer[5];
			hours = uptimeSeconds / 3600;
			minutes = uptimeSeconds / 60 % 60;
			seconds = uptimeSeconds % 60;
			versionMajor = device.buffer[9] + device.buffer[10] * 256 + 1;
			writer.setMaximum(versionMinor);
			writer.logStatus(messages1[11], Level.FINE);
			break;
		case 2:
			LogRecord rec = new LogRecord();
			rec.id = device.buffer[0] + device.buffer[1] * 256 + 1;
			rec.time = new Date(device.buffer[6] + 100, device.buffer[5] - 1, device.buffer[4], device.buffer[3], device.buffer[2]);
			rec.channel = device.buffer[7];
			boolean channelSeen = seenNames.contains(channelNames[rec.channel]);
			if (!channelSeen) {
				seenNames.add(channelNames[rec.channel]);
			}
			rec.channel = seenNames.indexOf(channelNames[rec.channel]);
			rec.flags = device.buffer[8];
			rec.level = device.buffer[9];
			rec.category = device.buffer[10];
			rec.source = device.buffer[11];
			rec.severity = device.buffer[12];
			rec.start = device.buffer[13] + device.buffer[14] * 256;
			rec.end = device.buffer[15] + device.buffer[16] * 256;
			rec.bits = 1 + (device.buffer[17] >> 4);
			rec.mode = device.buffer[17] & 0x0f;
			rec.status = device.buffer[18];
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
			rec.extra = device.buffer[19];
			rec.size = device.buffer[20] + device.buffer[21] * 256;
			rec.index = rec.size == 0 ? 0 : (rec.start - rec.end) / rec.size;
			if (isModeA && rec.id <= pageCount || rec.id > versionMajor) {
				ChannelCounter.count++;
			} else {
				entriesById.put(rec.id, rec);
				records.add(rec);
			}
			writer.setValue(writer.getValue() + 1);
			break;
		case 3:
			if (currentTrack != null && entriesById.get(currentTrack.id) != null) {
				currentTrack.allocate();
				entriesById.get(currentTrack.id).offset = (int) Math.round(currentTrack.samples[currentTrack.samples.length - 1].time.doubleValue()
						- entriesById.get(currentTrack.id).size);
			}
			// drop the last entry when it has a newer id but an older time than its predecessor
			if (records.size() >= 2
					&& records.get(records.size() - 1).id > records.get(records.size() - 2).id
					&& records.get(records.size() - 1).time.before(records.get(records.size() - 2).time)) {
				AppLog.get().fine(messages1[7] + records.get(records.size() - 1));
				records.remove(records.size() - 1);
			}
			rc = false;
			break;
		case 4:
			if (device.buffer[0] < 3 || device.buffer[0] > 7) {
				AppLog.get().severe(messages1[9] + device.buffer[1] + "");
			}
			break;
		case 5:
			writer.setMaximum(100);
			writer.setValue(0);
			if (currentTrack != null && entriesById.get(currentTrack.id) != null) {
				currentTrack.allocate();
				entriesById.get(currentTrack.id).offset = (int) Math.round(currentTrack.samples[currentTrack.samples.length - 1].time.doubleValue()
						- entriesById.get(currentTrack.id).size);
			}
			currentTrack = new ScaledValue();
			currentTrack.id = device.buffer[0] + device.buffer[1] * 256 + 1;
			LogRecord record = entriesById.get(currentTrack.id);
			if (record != null) {
				record.track = currentTrack;
			} else {
				AppLog.get().severe(messages1[10] + currentTrack.id + messages1[12]);
			}
			currentTrack.shift = device.buffer[2] + device.buffer[3] * 256;
			currentTrack.shift = currentTrack.shift > 32767d ? currentTrack.shift - 65534d : currentTrack.shift;
			currentTrack.value = (device.buffer[6] + device.buffer[7] * 256) / 4d;
			writer.logStatus(messages1[8] + currentTrack.id, Level.FINE);
			break;
		case 6:
			int data = device.buffer[0] + device.buffer[1] * 256;
			double value = (device.buffer[2] + device.buffer[3] * 256) / 4d;
			currentTrack.addPoint(value - currentTrack.value, data > 32767 ? data - 65534 : data);
			writer.setValue(writer.getValue() + 1);
			break;
		case 7:
			writer.setValue(writer.getValue() + 1);
			break;
		case -1:
			rc = false;
			break;
		default:
			AppLog.get().severe(messages1[5] + size + "");
			throw new IOException(messages1[6] + size + "");
		}
		return rc;
	}

	/**
	 * Stops running state and invoke reading sequence
	 *
	 * @param dialog
	 *            true if invoked from dialog
	 */
	@Override
	protected void setDebugMode(boolean dialog) throws Exception {
		if (dialog && !ready && !writer.isDisposed()) {
			syncClock(new Date());
		}
		if (!ready && !writer.isDisposed()) {
			device.send(messages1[4]);
		}
		if (!writer.isDisposed()) {
			writer.logStatus(messages1[0], Level.FINE);
			writer.setRunning(false);
			while (readRecord(device.next())) {
			}
		}
		if (writer.isDisposed()) {
			return;
		}
		Collections.reverse(records);
		names = seenNames.toArray(new String[0]);
		counts = new int[names.length];
		flags = new boolean[names.length];
		units = new String[names.length];
		labels = new String[names.length];
		descriptions = new String[1];
		columns = new String[1];
		try {
			device.open();
		} catch (final Exception ee) {
			AppLog.get().severe(messages1[1] + ee);
			AppLog.get().throwing(messages1[2], messages1[3], ee);
		}
		if (records.size() > 0) {
			if (Settings.isShowDialog()) {
				(new ParameterDialog(MainWindow.getFrame(), writer, this)).setVisible(true);
			} else {
				(new ParameterDialog(MainWindow.getFrame(), writer, this)).clearValues(true);
				SwingUtilities.invokeLater(new TipDialogTask(this));
			}
		}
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
		writer.setLabel(messages1[17]);
		AppLog.get().fine(messages1[15] + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date));
		device.send( //
				messages1[16] //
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
			Thread.sleep(2500);
		} catch (InterruptedException ie) {
		}
		boolean ok = false;
		boolean fail = false;
		// wait until the device answers or the window is closed
		while (!fail) {
			if (device.isAvailable()) {
				fail = true;
			} else {
				if (!(ok = writer.isDisposed())) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException ie) {
					}
				} else {
					fail = true;
				}
			}
		}
		// skip any pending answer data
		while (true) {
			ok = device.isAvailable();
			if (!ok || writer.isDisposed()) {
				break;
			}
			device.skip();
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
			}
		}
		writer.logStatus(messages1[14], Level.FINE);
	}

}
