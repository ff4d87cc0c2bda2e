package seldanor;

/**
 * Counts the device records passed over during a download.
 */
class DownloadStats {
	static int skipped;
}
