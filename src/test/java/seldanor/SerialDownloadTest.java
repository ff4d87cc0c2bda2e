/*
 * Tests SerialRecordLoader against a scripted device over a pseudo-terminal pair that socat
 * creates. connect() starts socat, reads the two terminal names from its log, opens the first as
 * the program's serial port and installs its streams in SerialConnection, and opens the second as
 * the device's end. device() runs a thread that reads each command up to '>' and answers with one
 * payload per command, in order. One test runs a whole download, one checks the checksum added to
 * a command, and one checks that disposing of the tracker ends a wait for a reply. Tests are
 * skipped when socat cannot be started.
 */
package seldanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialPortLocal;

/**
 * A download over a pseudo-terminal pair made by socat: the program's end is opened as
 * SerialConnection.next() opens it, the device's end is scripted here. Every device command is a
 * blank string in the code, so the device receives only each command's
 * checksum and the prompt '>' and answers the commands in the order SerialRecordLoader sends them.
 */
public class SerialDownloadTest {
	private Process socat;
	private SerialPortLocal port;
	private InputStream deviceIn;
	private OutputStream deviceOut;

	@Before
	public void connect() throws Exception {
		try {
			// Two raw pseudo-terminals with echo off, joined back to back. The doubled -d makes
			// socat log each terminal's name on stderr.
			socat = new ProcessBuilder("socat", "-d", "-d", "pty,raw,echo=0", "pty,raw,echo=0").start();
		} catch (IOException e) {
			// A missing socat skips the test instead of failing it. socat then stays null, and
			// disconnect() closes nothing.
			Assume.assumeNoException("socat is not installed", e);
		}
		BufferedReader log = new BufferedReader(new InputStreamReader(socat.getErrorStream()));
		List<String> ptys = new ArrayList<String>();
		Pattern pty = Pattern.compile("PTY is (\\S+)");
		// socat's log is read until two "PTY is" names are found. The first becomes the program's
		// end, the second the device's.
		for (String line; ptys.size() < 2 && (line = log.readLine()) != null;) {
			Matcher m = pty.matcher(line);
			if (m.find()) {
				ptys.add(m.group(1));
			}
		}
		port = new SerialPortLocal();
		port.setPortName(ptys.get(0));
		port.open();
		// The loader reads and writes through these static fields, so replacing them routes it to
		// the pseudo-terminal.
		SerialConnection.reader = new InputStreamReader(new SerInputStream(port));
		SerialConnection.writer = new OutputStreamWriter(new SerOutputStream(port));
		deviceIn = new FileInputStream(ptys.get(1));
		deviceOut = new FileOutputStream(ptys.get(1));
		// A new tracker for each test, since aClosedTrackerEndsTheWaitForAReply disposes of it.
		Session.tracker = new ProgressTracker("");
	}

	@After
	public void disconnect() throws Exception {
		if (socat != null) {
			port.close();
			deviceIn.close();
			deviceOut.close();
			socat.destroy();
		}
	}

	/** Reads one command from the line, up to and with its prompt '>'. */
	private String readCommand() throws Exception {
		ByteArrayOutputStream command = new ByteArrayOutputStream();
		int c;
		do {
			// Blocks until the program writes. EOF means the other end closed before a full
			// command arrived.
			c = deviceIn.read();
			if (c < 0) {
				throw new EOFException();
			}
			command.write(c);
		} while (c != '>');
		return command.toString("US-ASCII");
	}

	/** Answers each command with its echo up to the prompt, then CR, the payload, its checksum and '>'. */
	private Thread device(final List<String> commands, final String... payloads) {
		Thread device = new Thread() {
			@Override
			public void run() {
				try {
					// The loop reads one command for each payload, so the number of payloads must
					// match the commands the loader sends.
					for (String payload : payloads) {
						String command = readCommand();
						commands.add(command);
						// The checksum is the low byte of the character sum as two hex digits.
						// "V12" sums to 86 + 49 + 50 = 185, so it ends in "B9".
						int sum = 0;
						for (char c : payload.toCharArray()) {
							sum += c;
						}
						String reply = command + "\r" + payload + String.format("%02X", sum & 255) + ">";
						deviceOut.write(reply.getBytes("US-ASCII"));
						deviceOut.flush();
					}
				} catch (Exception e) {
					// A failure is added to the command list, so it shows up as a wrong command
					// count in the test.
					commands.add(e.toString());
				}
			}
		};
		// A daemon thread, so a device still waiting for a command does not keep the JVM alive.
		device.setDaemon(true);
		device.start();
		return device;
	}

	private static String bytes(int... values) {
		StringBuilder text = new StringBuilder();
		for (int value : values) {
			text.append(Base64Codec.encodeInt(value));
		}
		return text.toString();
	}

	/** One entry of the device's record list: number, low and high value, name, date and place. */
	private static String record(int number, int low, int high, String name, int year, int month,
			int day, int hour, int minute, int dayOffset, int slot, int offset) {
		// Number, low and high go out as high byte then low byte: 1200 becomes 4 and 176.
		String text = bytes(number >> 8, number & 255, low >> 8, low & 255, high >> 8, high & 255);
		for (char c : name.toCharArray()) {
			text += bytes(c);
		}
		// For the first record, dayOffset 300 gives b16 = 12 << 2 | 2 = 50 and b17 = 44 << 1 = 88.
		// Slot 301 gives b18 = 150 and b19 = 128 | 14 << 1 = 156, and offset 257 gives b20 = 5 <<
		// 1 | 1 = 11 with a last byte of 1.
		int b16 = day << 2 | dayOffset >> 7 & 3;
		int b17 = (dayOffset & 127) << 1;
		int b18 = slot >> 1;
		int b19 = (slot & 1) << 7 | hour << 1;
		int b20 = minute << 1 | offset >> 8 & 1;
		// The month argument is 0-based and stored as month + 1 in the top five bits: 4 (May)
		// becomes 40. The year is stored as an offset from 2000.
		return text + bytes(year - 2000, (month + 1) << 3, b16, b17, b18, b19, b20, offset & 255);
	}

	@Test(timeout = 30000)
	public void downloadReachesTheRecordsOfRecordLoader2() throws Exception {
		Preferences prefs = Settings.getPreferences();
		String dialog = prefs.get("parameterDialog", null);
		// Turning off the parameter dialog lets the download finish without a modal window. The
		// old value is restored in the finally block.
		prefs.putBoolean("parameterDialog", false);
		List<String> commands = new ArrayList<String>();
		Thread device = device(commands,
				"V12",                                   // identification
				bytes(0x12, 0x34),                       // serial number
				bytes(17, 5, 24, 9, 30),                 // device clock: 17.05.24 09:30
				bytes(0, 0, 0, 0, 0x0E, 0x11, 0, 0, 0, 2),     // 3601 s in total, 2 records
				record(7, 1200, 4000, "Alpha   ", 2024, 4, 12, 14, 5, 300, 301, 257),
				record(8, 900, 3800, "Alpha   ", 2024, 4, 13, 8, 59, 1, 2, 3),
				"?");
		SerialRecordLoader loader = new SerialRecordLoader();
		try {
			loader.next();
		} finally {
			if (dialog == null) {
				prefs.remove("parameterDialog");
			} else {
				prefs.put("parameterDialog", dialog);
			}
		}
		// The device may still be writing its last reply. The join is bounded so a stuck device
		// cannot hang the test.
		device.join(5000);

		assertEquals(7, commands.size());
		// A command with no text sends only its checksum 00 and the prompt.
		assertEquals("00>", commands.get(0));
		assertEquals("V12", loader.note);
		// The serial number bytes 0x12 0x34 read as 4660.
		assertEquals("4660", loader.description);
		assertEquals(2, loader.count);
		// 0x0E11 is 3601 s, split into 1 hour, 0 minutes and 1 second.
		assertEquals("1 0 1", loader.limit + " " + loader.offset + " " + loader.total);
		assertEquals(2, loader.items.size());
		SerialDeviceRecord first = (SerialDeviceRecord) loader.items.get(0);
		assertEquals(7, first.index);
		assertEquals(1200, first.lowValue);
		assertEquals(4000, first.highValue);
		assertEquals(0, first.position);
		assertEquals(new Date(124, 4, 12, 14, 5), first.date);
		assertEquals(300, first.dayOffset);
		assertEquals(301, first.slot);
		assertEquals(257, first.offset);
		assertEquals(8, ((SerialDeviceRecord) loader.items.get(1)).index);
		assertEquals(1, Session.keys.length);
		// The space-padded name is trimmed, and both records share it, so there is one key.
		assertEquals("Alpha", Session.keys[0]);
	}

	@Test(timeout = 30000)
	public void commandsEndInTheLowByteOfTheirChecksumAndThePrompt() throws Exception {
		List<String> commands = new ArrayList<String>();
		Thread device = device(commands, "");
		SerialRecordLoader loader = new SerialRecordLoader();
		// 'a' is 97, so the sum is 291 (0x123) and only the low byte 23 is sent.
		loader.sendCommand("aaa");
		assertEquals("", loader.readResponse(true));
		device.join(5000);
		assertEquals("aaa23>", commands.get(0));
	}

	@Test(timeout = 30000)
	public void aClosedTrackerEndsTheWaitForAReply() throws Exception {
		SerialRecordLoader loader = new SerialRecordLoader();
		// A reply with no closing prompt leaves the loader waiting.
		deviceOut.write("\r12".getBytes("US-ASCII"));
		deviceOut.flush();
		Session.tracker.dispose();
		// Disposing of the tracker makes the wait return null instead of blocking. The 30 s
		// timeout catches a wait that never ends.
		assertNull(loader.readResponse(false));
	}
}
