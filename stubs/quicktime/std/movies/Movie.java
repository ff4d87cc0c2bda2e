/*
 * Stand-in for QuickTime for Java's movie (a video renderer no registry serves): a movie opened
 * from a file, with a duration and a current time; it decodes no frames.
 */
package quicktime.std.movies;

import java.io.File;
import java.io.FileNotFoundException;

public class Movie {
    private final File file;
    private final int duration;
    private int timeValue;

    /** The length is not read from the file: it is given in time-scale units by the opener. */
    public Movie(File file, int duration) throws FileNotFoundException {
        if (!file.isFile()) throw new FileNotFoundException(file.getPath());
        this.file = file;
        this.duration = duration;
    }

    public File getFile() { return file; }

    /** Units per second. */
    public int getTimeScale() { return 600; }

    public int getDuration() { return duration; }

    public int getTimeValue() { return timeValue; }

    public void setTimeValue(int value) { timeValue = Math.max(0, Math.min(duration, value)); }
}
