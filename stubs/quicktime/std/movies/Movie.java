/*
 * Stand-in for QuickTime for Java's movie (a video renderer no registry serves): a movie opened
 * from a QuickTime (or MP4) file, whose time scale and duration are read from the file's movie
 * header ('moov'/'mvhd' box); it decodes no frames. Its current time is the one last set.
 */
package quicktime.std.movies;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class Movie {
    private final int timeScale;
    private final int duration;
    private int timeValue;

    /** Opens the movie of a file; a file without a movie header is no movie. */
    public Movie(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long[] moov = box(in, 0, in.length(), "moov");
            long[] mvhd = moov == null ? null : box(in, moov[0], moov[1], "mvhd");
            if (mvhd == null)
                throw new IOException("not a movie: " + file);
            in.seek(mvhd[0]);
            int version = in.readUnsignedByte();
            in.skipBytes(3 + (version == 1 ? 16 : 8));
            timeScale = in.readInt();
            duration = (int) Math.min(Integer.MAX_VALUE, version == 1 ? in.readLong() : in.readInt() & 0xffffffffL);
        } catch (EOFException e) {
            throw new IOException("not a movie: " + file, e);
        }
        if (timeScale <= 0)
            throw new IOException("not a movie: " + file);
    }

    /** Finds a box of the type among the boxes from start to end: {content start, content end}, or null. */
    private static long[] box(RandomAccessFile in, long start, long end, String type) throws IOException {
        long position = start;
        while (position + 8 <= end) {
            in.seek(position);
            long size = in.readInt() & 0xffffffffL;
            byte[] name = new byte[4];
            in.readFully(name);
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - position;
            }
            if (size < header)
                return null;
            if (new String(name, "ISO-8859-1").equals(type))
                return new long[] { position + header, Math.min(end, position + size) };
            position += size;
        }
        return null;
    }

    /** Units per second. */
    public int getTimeScale() { return timeScale; }

    /** In time-scale units. */
    public int getDuration() { return duration; }

    public int getTimeValue() { return timeValue; }

    public void setTimeValue(int value) { timeValue = Math.max(0, Math.min(duration, value)); }
}
