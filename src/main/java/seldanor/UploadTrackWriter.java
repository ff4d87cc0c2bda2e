package seldanor;

import java.io.File;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * Writes the track of the jump to upload into the upload folder in the background, as lines of
 * time (s), latitude, longitude and altitude (m); {@link #trackReady} tells that it is written.
 */
class UploadTrackWriter extends Thread {
	/** Whether the track file of the upload is written. */
	static volatile boolean trackReady;

	private final Waypoint[] points;
	private final File file;

	UploadTrackWriter(SplineTrack track, File file) {
		super("Upload track");
		points = track.getPoints();
		this.file = file;
		trackReady = false;
	}

	@Override
	public void run() {
		try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
			out.println("time,latitude,longitude,altitude");
			for (Waypoint point : points)
				out.println(String.format(Locale.ROOT, "%.2f,%.7f,%.7f,%.1f", point.t, point.la, point.lo, point.depth));
			if (out.checkError())
				throw new java.io.IOException("cannot write " + file);
			trackReady = true;
		} catch (Exception e) {
			AppLogger.getLogger().severe("The track for the upload cannot be written: " + e);
		}
	}
}
