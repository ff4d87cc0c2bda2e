package seldanor;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialPortLocal;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the device's log, from a log file or from the device over a serial line.
 *
 * <p>The data starts with a header of {@value #HEADER_SIZE} bytes, read as {@link SeldanorLoader}
 * describes it: 0 the log type, 1 the version (high and low nibble), 2 the version's third
 * part, 3 to 11 the device's description (0xFF for a blank), 12 to 14 three layout counts.
 * Frames follow, each a type byte, a length byte and that many data bytes; the end of the data
 * ends them. A log file holds exactly what the device sends.</p>
 */
class PacketReader {

    static final int HEADER_SIZE = 15;

    private static PacketReader instance;

    /** The header's bytes, unsigned. */
    final int[] header = new int[HEADER_SIZE];

    /** The data bytes of the last frame, unsigned; the bytes after them are 0. */
    final int[] buffer = new int[255];

    private InputStream input;
    private OutputStream output;
    private OutputStream copy;
    private SerialPortLocal port;
    private ProgressTracker tracker;

    static PacketReader getInstance() {
        if (instance == null) {
            instance = new PacketReader();
        }
        return instance;
    }

    /**
     * Opens the log file at path, or, unless fromFile, the device on the serial port at path;
     * what the device sends is also copied to commandFile when one is named.
     */
    void open(boolean fromFile, String path, String commandFile, ProgressTracker tracker) throws IOException {
        close();
        this.tracker = tracker;
        if (fromFile) {
            input = new BufferedInputStream(new FileInputStream(path));
            return;
        }
        port = new SerialPortLocal();
        port.setPortName(path);
        port.setBitRate(8);
        port.setDataBits(3);
        port.setStopBits(0);
        port.setParity(0);
        port.setHandshake(0);
        port.open();
        port.setTimeoutRx(0);
        input = new SerInputStream(port);
        output = new SerOutputStream(port);
        if (commandFile != null && !commandFile.isEmpty()) {
            copy = new FileOutputStream(commandFile);
        }
    }

    /** Sends a command to the device. */
    void sendCommand(String command) throws IOException {
        if (output != null) {
            output.write(command.getBytes(StandardCharsets.ISO_8859_1));
            output.flush();
        }
    }

    /** Reads the header; returns 0, or the number of header bytes missing. */
    int readHeader() throws IOException {
        for (int i = 0; i < HEADER_SIZE; i++) {
            int b = read();
            if (b < 0) {
                return HEADER_SIZE - i;
            }
            header[i] = b;
        }
        return 0;
    }

    /** Reads the next frame into {@link #buffer}; returns its type, or -1 at the end of the data. */
    int next() throws IOException {
        int type = read();
        int length = type < 0 ? -1 : read();
        if (length < 0) {
            return -1;
        }
        for (int i = 0; i < length; i++) {
            int b = read();
            if (b < 0) {
                throw new EOFException("frame of type " + type + " ends after " + i + " of " + length + " bytes");
            }
            buffer[i] = b;
        }
        Arrays.fill(buffer, length, buffer.length, 0);
        return type;
    }

    /** Whether the device has sent data not read yet. */
    boolean isAvailable() throws IOException {
        return input != null && input.available() > 0;
    }

    /** Drops the data the device has sent and that is not read yet. */
    void skip() throws IOException {
        if (input != null) {
            input.skip(input.available());
        }
    }

    /** Closes the file or the serial port. */
    void close() throws IOException {
        try {
            if (input != null) {
                input.close();
            }
            if (copy != null) {
                copy.close();
            }
            if (port != null) {
                port.close();
            }
        } finally {
            input = null;
            output = null;
            copy = null;
            port = null;
        }
    }

    /** One byte; from the device it waits for it until the tracker is closed (-1 then). */
    private int read() throws IOException {
        if (port != null) {
            while (input.available() == 0) {
                if (tracker.isDisposed()) {
                    return -1;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return -1;
                }
            }
        }
        int b = input.read();
        if (b >= 0 && copy != null) {
            copy.write(b);
        }
        return b;
    }
}
