package seldanor;

import java.io.File;
import java.util.Arrays;

/**
 * The serial devices of this machine that the loaders and the connection dialogs offer, and
 * the command file a device download keeps.
 */
class SerialDevices {

    /**
     * File into which a download from the device copies what the device sends, so that it
     * can later be opened as a log file; none when null or empty.
     */
    static String commandFile;

    /**
     * The serial devices of this machine (ttyUSB*, ttyACM*, cu.*), sorted by name, as
     * paths; an empty array when there is none.
     */
    static String[] deviceNames() {
        File[] files = new File("/dev").listFiles();
        if (files == null) {
            return new String[0];
        }
        return Arrays.stream(files)
                .filter(f -> f.getName().matches("tty(USB|ACM)\\d+|cu\\..+"))
                .map(File::getPath).sorted().toArray(String[]::new);
    }

    /** Text that tells the user how a device is named. */
    static String infoText() {
        return "The device is named by the path of its serial port, for example /dev/ttyUSB0.";
    }
}
