/* Stand-in for the Serialio library's output stream over a SerialPortLocal (see SerialPortLocal). */
package Serialio;

import java.io.IOException;
import java.io.OutputStream;

public class SerOutputStream extends OutputStream {
    private final SerialPortLocal port;

    public SerOutputStream(SerialPortLocal port) { this.port = port; }

    public void write(int b) throws IOException { port.write(new byte[] { (byte) b }, 0, 1); }

    public void write(byte[] b, int off, int len) throws IOException { port.write(b, off, len); }
}
