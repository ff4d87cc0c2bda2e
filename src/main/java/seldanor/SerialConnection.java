/*
 * Opens a serial port, waits for the device to be ready, and repeats a framed command until the
 * device answers, then hands the open line to a peer connection chosen by a property. The peer
 * does the rest of the session with the same static reader and writer. After the peer's next()
 * returns, the streams and port are closed. Frames sent by sendCommand end in two checksum digits
 * and '>'. readResponse reads up to '>' and strips that tail again.
 */
package seldanor;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialPortLocal;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.JOptionPane;

/**
 * Handles the low-level serial communication over a SerialPortLocal port.
 */
public class SerialConnection extends Session {
	String tag;
	private SerialConnection peer;
	protected Date timestamp;
	/**
	 * Static so every instance, including the peer, reads and writes through the same port
	 * streams.
	 */
	protected static InputStreamReader reader;
	protected static OutputStreamWriter writer;
	/**
	 * Only the peer's value is used; next() passes peer.bitRate to the port, never this object's.
	 */
	protected int bitRate = 0;
	private static final String[] strings;

	static {
		String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
		String[] decoded = new String[encoded.length];

		// each character is XOR-ed with a mask that cycles over five values
		for(int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for(int position = 0; position < chars.length; position++) {
				int mask;
				switch(position % 5) {
				case 0:
					mask = 70;
					break;
				case 1:
					mask = 86;
					break;
				case 2:
					mask = 9;
					break;
				case 3:
					mask = 10;
					break;
				default:
					mask = 14;
					break;
				}
				chars[position] = (char)(chars[position] ^ mask);
			}
			decoded[index] = (new String(chars)).intern();
		}

		strings = decoded;
		reader = null;
		writer = null;
	}

	public SerialConnection() {
		folder = strings[4];
		paths = new String[]{strings[17]};
		loaded = true;
		modified = false;
	}

	@Override
	protected void prepare() {
		// Cancelling the dialog disposes the tracker, so no options dialog opens and the session
		// does not start.
		if(Settings.skipConfirmation() || JOptionPane.showConfirmDialog(MainWindow.getInstance(), strings[1], strings[0], JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION) {
			(new OptionsDialog(mainFrame, tracker, this)).setVisible(true);
		} else {
			tracker.dispose();
		}
	}

	@Override
	SerialConnection next() throws Exception {
		AppLogger.getLogger().info(strings[9] + folder + strings[7] + currentPath);
		// The property value picks which subclass does the session; any other value is logged and
		// rejected before a port is opened.
		if(AppUtils.getProperty(strings[4]).equals(strings[6])) {
			peer = new ModemConnection();
		} else if(AppUtils.getProperty(strings[4]).equals(strings[10])) {
			peer = new SerialRecordLoader();
		} else {
			AppLogger.getLogger().severe(strings[8] + AppUtils.getProperty(strings[4]));
			throw new UnsupportedOperationException(strings[8] + AppUtils.getProperty(strings[4]));
		}

		SerialPortLocal port = null;

		try {
			port = new SerialPortLocal();
			port.setPortName(currentPath);
			port.setBitRate(peer.bitRate);
			port.setDataBits(3);
			port.setStopBits(0);
			port.setParity(0);
			port.setHandshake(0);
			port.open();
			port.setTimeoutRx(0);
			port.setDTR(true);
			port.setRTS(true);
			reader = new InputStreamReader(new SerInputStream(port));
			writer = new OutputStreamWriter(new SerOutputStream(port));
			tracker.logStatus(strings[11], Level.FINE);

			// wait until the device signals DSR
			while(!port.sigDSR() && !tracker.isDisposed()) {
				try {
					Thread.sleep(100L);
				} catch (InterruptedException e) {
					;
				}
			}

			// discard anything already buffered
			while(reader.ready()) {
				reader.read();
			}

			if(tracker.isDisposed()) {
				return this;
			}

			tracker.logStatus(strings[12], Level.FINE);

			// Sends the command once a second; any reply is read through to its '>' prompt.
			// Looping goes on while nothing further is buffered and the tracker is still live.
			do {
				sendCommand(strings[2]);

				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					;
				}

				if(reader.ready()) {
					skipToPrompt();
				}
			} while(!reader.ready() && !tracker.isDisposed());

			if(tracker.isDisposed()) {
				return this;
			}

			tracker.setRunning(true);
			// The peer runs while the port is still open; the finally block closes the shared
			// streams and port only after it returns.
			peer.next();
			return peer;
		} catch (Exception e) {
			AppLogger.getLogger().severe(strings[13] + e);
			AppLogger.getLogger().throwing(strings[4], strings[3], e);
			throw e;
		} finally {
			// Runs on success, failure and early return alike, and swallows close errors so each
			// resource gets its own chance to close.
			if(reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					;
				}
			}

			if(writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
					;
				}
			}

			if(port != null) {
				try {
					port.close();
				} catch (Exception e) {
					;
				}
			}

			if(tracker.isDisposed()) {
				AppLogger.getLogger().info(strings[5]);
			} else {
				AppLogger.getLogger().info(strings[15]);
				if(AppLogger.getLogger().isLoggable(Level.FINEST)) {
					AppLogger.getLogger().finest(strings[14] + this);
				}
			}
		}
	}

	/**
	 * The checksum is the char sum of the command, wrapping at 16 bits, and only its low byte is
	 * sent. For "AB", 65+66=131=0x83, so the digits for 8 and 3 follow, then '>'.
	 */
	protected final void sendCommand(String command) throws IOException {
		String message = "";
		char checksum = 0;

		for(int index = 0; index < command.length(); ++index) {
			message = message + command.charAt(index);
			checksum += command.charAt(index);
		}

		message = message + Base64Codec.digit(checksum >> 4 & 15);
		message = message + Base64Codec.digit(checksum & 15);
		message = message + '>';
		writer.write(message);
		writer.flush();
	}

	protected final void skipToPrompt() throws IOException {
		// Starts at a space so the loop is entered; 62 is '>'.
		int received = 32;

		while(received != 62) {
			if(tracker.isDisposed()) {
				return;
			}

			while(!reader.ready()) {
				if(tracker.isDisposed()) {
					break;
				}

				try {
					Thread.sleep(10L);
				} catch (InterruptedException e) {
					;
				}
			}

			// Reached after a dispose or with no data yet; the outer check then returns or polls
			// again.
			if(!reader.ready() || tracker.isDisposed()) {
				continue;
			}

			received = (char)reader.read();
		}
	}

	protected final String readResponse(boolean skipFirst) throws IOException {
		String response = "";
		if(skipFirst) {
			skipToPrompt();
		}

		int checksum = 0;
		char received = ' ';

		while(received != '>') {
			if(tracker.isDisposed()) {
				break;
			}

			while(!reader.ready()) {
				if(tracker.isDisposed()) {
					break;
				}

				try {
					Thread.sleep(10L);
				} catch (InterruptedException e) {
					;
				}
			}

			if(!reader.ready() || tracker.isDisposed()) {
				continue;
			}

			received = (char)reader.read();
			response = response + received;
			checksum = checksum + received;
		}

		if(tracker.isDisposed()) {
			AppLogger.getLogger().info(strings[16]);
			response = null;
		} else {
			// Drops the first char and the last three (two checksum digits and '>'). A reply
			// shorter than four chars makes substring throw StringIndexOutOfBoundsException.
			response = response.substring(1, response.length() - 3);
		}

		return response;
	}

	@Override
	public String toString() {
		return strings[18] + timestamp + strings[19] + super.toString();
	}
}
