/*
 * Stand-in for the serial-port class of the commercial Serialio library, which no registry serves.
 * The port name is a path on this machine (a tty, or a pseudo-terminal made with socat); bytes are
 * read and written through that path, the receive timeout is honoured and the signal lines report
 * a connected device.
 */
package Serialio;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SerialPortLocal {
    private String portName;
    private int timeoutRx;
    private InputStream in;
    private OutputStream out;
    private Thread pump;
    private final LinkedBlockingQueue<Integer> received = new LinkedBlockingQueue<Integer>();

    public void setPortName(String name) { portName = name; }
    public String getDevName() { return portName; }
    public void setBitRate(int code) { }
    public void setDataBits(int code) { }
    public void setStopBits(int code) { }
    public void setParity(int code) { }
    public void setHandshake(int code) { }
    public void setTimeoutRx(int millis) { timeoutRx = millis; }
    public void setTimeoutTx(int millis) { }
    public void setDTR(boolean on) { }
    public void setRTS(boolean on) { }

    /** A device on the line always answers Data Set Ready. */
    public boolean sigDSR() { return in != null; }

    public void open() throws IOException {
        if (in != null) return;
        in = new FileInputStream(portName);
        out = new FileOutputStream(portName);
        final InputStream source = in;
        pump = new Thread("serial " + portName) {
            public void run() {
                try {
                    int b;
                    while ((b = source.read()) >= 0) received.add(b);
                } catch (IOException e) {
                    // port closed
                }
                received.add(-1);
            }
        };
        pump.setDaemon(true);
        pump.start();
    }

    public void close() throws IOException {
        if (in == null) return;
        try { out.close(); } finally { in.close(); in = null; out = null; }
    }

    int available() { return received.size(); }

    /** One byte, or -1 when the receive timeout (0 = none) passes first or the line is gone. */
    int read() throws IOException {
        if (in == null) throw new IOException("port not open: " + portName);
        try {
            Integer b = timeoutRx > 0 ? received.poll(timeoutRx, TimeUnit.MILLISECONDS) : received.take();
            if (b == null) return -1;
            if (b < 0) received.add(b);
            return b;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    void write(byte[] b, int off, int len) throws IOException {
        if (out == null) throw new IOException("port not open: " + portName);
        out.write(b, off, len);
        out.flush();
    }
}
