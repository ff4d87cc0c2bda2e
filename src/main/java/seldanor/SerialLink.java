/*
 * Runs a command-and-response exchange over a serial port through the Serialio library. connect
 * opens and configures the port, toggles DTR and RTS and drains stale input. sendCommand then
 * writes a carriage-return-terminated command and gathers response lines until a terminator line
 * arrives, and valueAfterPrefix and parseIntegers pick values out of those lines. The read and
 * write loops check the shared ProgressTracker and TimeoutSource, so a stop or timeout ends a wait
 * quietly instead of raising an error. connect must run before any command, because it sets the
 * tracker and the streams.
 */
package seldanor;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;
import Serialio.SerialPortLocal;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

public class SerialLink {

    private SerialPortLocal port = null;
    private BufferedInputStream input = null;
    private SerOutputStream output = null;

    /**
     * Assigned only in connect; every read and write helper dereferences it.
     */
    private ProgressTracker stopCheck;
    private TimeoutSource timeoutCheck;

    SerialLink(TimeoutSource timeoutCheck) {
        this.timeoutCheck = timeoutCheck;
    }

    public void connect(String devName, ProgressTracker stopCheck) throws IOException {
        this.stopCheck = stopCheck;

        // A second connect first drops DTR and closes the previous port, so only one port is held
        // open.
        if (port != null) {
            AppLogger.getLogger().info(port.getDevName() + messages[6]);
            try {
                port.setDTR(false);
            } catch (Exception ex) {
            }
            port.close();
        }
        
        port = new SerialPortLocal();
        port.setPortName(devName);
        port.setBitRate(11);
        port.setDataBits(3);
        port.setParity(0);
        port.setStopBits(0);
        port.setHandshake(0);

        AppLogger.getLogger().info(messages[4] + port.getDevName());

        // A failed open gets one retry: close, wait 2.5 seconds, open again. A second failure
        // propagates out of connect.
        try {
            port.open();
        } catch (Exception ex) {
            AppLogger.getLogger().info(messages[4] + port.getDevName() + messages[3]);

            AppLogger.getLogger().fine(messages[5] + port.getDevName());
            try {
                port.close();
                AppLogger.getLogger().fine(port.getDevName() + messages[2]);
            } catch (Exception ex_) {
                AppLogger.getLogger().severe(messages[5] + port.getDevName() + messages[0]);
            }
            
            try {
                Thread.sleep(2500);
            } catch     (InterruptedException ex_) {}

            port.open();
        }
        AppLogger.getLogger().info(port.getDevName() + messages[1]);

        // Timeouts and the line pulse are applied only after a successful open.
        port.setTimeoutTx(1000);
        port.setTimeoutRx(1000);
        pulseControlLines();

        input = new BufferedInputStream(new SerInputStream(port));
        output = new SerOutputStream(port);

        // Gives the device 2.5 seconds to settle before its pending output is drained.
        try {
            Thread.sleep(2500);
        } catch (InterruptedException ex) {
        }

        // Flush pending input
        while (hasInput()) {
            // Returns early with the port open if the tracker is disposed during draining.
            if (stopCheck.isDisposed()) { return; }
            readByte();

            try { Thread.sleep(100); }
            catch (InterruptedException ex) {}
        }
    }
    
    /**
     * DTR and RTS are held low for one second, then raised and held for another second, so each
     * call blocks about two seconds.
     */
    void pulseControlLines() throws IOException {
        AppLogger.getLogger().info(messages[7]);
        port.setDTR(false);
        port.setRTS(false);
        try {
            Thread.sleep(1000);
        }
        catch (InterruptedException ex) {}
        port.setDTR(true);
        port.setRTS(true);
        try {
            Thread.sleep(1000);
        }
        catch (InterruptedException ex) {}
    }

    /**
     * Each resource is nulled in a finally block, so a repeated call does nothing. Stream close
     * failures are only logged, while a port close failure is rethrown after the port is nulled.
     */
    public void disconnect()  throws IOException  {
        if (input != null) {
            try {input.close();}
            catch (IOException ex) {
                AppLogger.getLogger().severe(messages[9]);
            }
            finally { input = null; }
        }
        if (output != null) {
            try {output.close();}
            catch (IOException ex) {
                AppLogger.getLogger().severe(messages[8]);
            }
            finally { output = null; }
        }
        if (port != null) { 
            try {
                port.setDTR(false);
                port.setRTS(false);
            } catch (Exception ex) { }

            AppLogger.getLogger().fine(messages[5] + port.getDevName());
            try { port.close(); 
                AppLogger.getLogger().fine(port.getDevName() + messages[10]);
            } catch (IOException ex) {
                AppLogger.getLogger().severe(messages[5] + port.getDevName() + messages[0]);
                throw ex;
            }
            finally { port = null; }
        }
    }

    private boolean hasInput() throws IOException {
        boolean result;

        try { result = (input.available() > 0); } 
        catch (IOException ex) {
            throw ex;
        }

        return result;
    }

    private int readByte() throws IOException {
        int result;

        try { result = input.read(); }
        catch (IOException ex) {
            AppLogger.getLogger().severe(messages[12] + ex);
            throw ex;
        }

        return result;
    }

    private char readChar() throws IOException {
        int nextByte = -1;

        while (    (nextByte == -1)
                && (!stopCheck.isDisposed())
                && (!timeoutCheck.isTimedOut())) 
        {  
            if (hasInput()) {
                nextByte = readByte();
            } else {
                try { Thread.sleep(50); } catch (InterruptedException ex) {}
            }
        } 

        return (char) nextByte;
    }

    /**
     * Returns null if already stopped or timed out. Otherwise it collects characters until
     * carriage return 13, dropping any below 32 such as line feed 10. A stop in mid-line returns
     * the partial text.
     */
    private String readLine() throws IOException {
        AppLogger.getLogger().finest(messages[21]);

        boolean newLine;
        StringBuffer result = new StringBuffer();
        
        newLine = (    (!stopCheck.isDisposed())
                   &&  (!timeoutCheck.isTimedOut())); 
        if (!newLine) {
            AppLogger.getLogger().fine(messages[20]);
            return null;
        }

        while (newLine) {
            char nextChar = readChar(); 
            newLine  = (    (nextChar != 13)
                        &&  (!stopCheck.isDisposed())
                        &&  (!timeoutCheck.isTimedOut())); 

            if ((newLine) && (nextChar >= 32)) { 
                result.append(nextChar); 
            }
        } 

        AppLogger.getLogger().finest(messages[19] + result);
        return result.toString();
    }

    /**
     * Collects lines until one equals the decoded text at index 16. That terminator line is not
     * returned. A stop or timeout returns the lines gathered so far, and returns null if it had
     * already happened before the first read.
     */
    private String[] readResponseLines() throws IOException {
        AppLogger.getLogger().fine(messages[17]);   

        boolean moreLines = true;
        String response;
        Vector resultVec = new Vector();

        moreLines = (    (!stopCheck.isDisposed())
                     &&  (!timeoutCheck.isTimedOut()));
        if (!moreLines) {
            AppLogger.getLogger().fine(messages[15]);
            return null;
        }

        while (moreLines) {
            response = readLine();

            moreLines = (    (!messages[16].equals(response))
                         &&  (!stopCheck.isDisposed())
                         &&  (!timeoutCheck.isTimedOut()));

            if (moreLines) {
                resultVec.add(response); 
            }
        }
        AppLogger.getLogger().finer(messages[18] + resultVec);

        return (String[]) resultVec.toArray(new String[resultVec.size()]);
    }

    /**
     * The 100 ms pauses before and after writing give the device time between commands.
     */
    public String[] sendCommand(String command) throws IOException {
        try { Thread.sleep(100); } catch (InterruptedException ex) {}
        writeLine(command);
        try { Thread.sleep(100); } catch (InterruptedException ex) {}
        return readResponseLines();
    }

    /**
     * Returns the trimmed remainder of the first line that starts with prefix, or null if none
     * does. For example, prefix "V:" and line "V: 12 " give "12".
     */
    public String valueAfterPrefix(String[] lines, String prefix) {
        String result = null;
        int i = 0;

        try { 
            while (( i < lines.length) && (result == null)) {
                if (lines[i].startsWith(prefix)) {
                    result = lines[i].substring(prefix.length()).trim();
                }
                i += 1;
            }
        } 
        catch (RuntimeException ex) { throw ex; }

        return result;
    }

    /**
     * Parses the first token of each text, split on the pattern at index 11, and returns the
     * values sorted ascending. First tokens 7 and 3 give [3, 7]. A non-numeric token throws
     * NumberFormatException.
     */
    public int[] parseIntegers(String[] texts) {
        int[] result = new int[texts.length];
        int i = 0;

        try {
            while (i < texts.length) {
                String[] tokenized = texts[i].split(messages[11]);
                result[i] =  Integer.parseInt(tokenized[0]);
                i += 1;
            }
        } 
        catch (RuntimeException ex) {throw ex;}

        Arrays.sort(result);
        return result;
    }

    /**
     * When stopped or timed out, the byte is silently skipped and no exception is raised.
     */
    private void writeByte(int b) throws IOException {
        boolean okayToWrite;

        okayToWrite = (!stopCheck.isDisposed());
        if (okayToWrite) { okayToWrite = (!timeoutCheck.isTimedOut()); }

        if (okayToWrite) { 
            try { output.write(b); }
            catch (IOException ex) { 
                AppLogger.getLogger().severe(messages[13] + ex);
                throw ex;
            }
        }
    }
 
    private void writeBytes(byte[] bytes) throws IOException {
        for (byte b : bytes) {
            writeByte(b);
        }
    }

    private void writeString(String s) throws IOException {
        AppLogger.getLogger().fine(messages[14] + s);
        // getBytes() uses the platform default charset.
        writeBytes(s.getBytes());
    }

    private void writeLine(String s) throws IOException {
        // The trailing carriage return matches the terminator that readLine expects.
        writeString(s+'\r');
    }

    /**
     * Filled once at class load. It holds 22 entries, indexed 0 to 21 by the log calls and parsers
     * above.
     */
    private static final String messages[];

    static {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", ""
        };
        messages = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            messages[i] = decode(encoded[i]);
        }
    }

    // Each character is XORed with a repeating five-value pattern.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // i % 5 picks the mask, so index 7 uses mask 60. Applying the same XOR twice restores
            // the original character.
            switch (i % 5) {
                case 0:
                    mask = 67;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 60;
                    break;
                case 3:
                    mask = 29;
                    break;
                default:
                    mask = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // intern returns the canonical shared instance of the decoded text.
        return new String(chars).intern();
    }
}
