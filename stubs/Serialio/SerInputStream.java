/* Stand-in for the Serialio library's input stream over a SerialPortLocal (see SerialPortLocal). */
package Serialio;

import java.io.IOException;
import java.io.InputStream;

public class SerInputStream extends InputStream {
    private final SerialPortLocal port;

    public SerInputStream(SerialPortLocal port) { this.port = port; }

    public int read() throws IOException { return port.read(); }

    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) return 0;
        int c = port.read();
        if (c < 0) return -1;
        b[off] = (byte) c;
        int n = 1;
        while (n < len && port.available() > 0) {
            c = port.read();
            if (c < 0) break;
            b[off + n++] = (byte) c;
        }
        return n;
    }

    public int available() { return port.available(); }
}
