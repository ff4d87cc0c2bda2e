package seldanor;

/** Told of the progress of an upload by {@link HttpFormPoster}. */
interface ProgressListener {
	/** The upload starts; it has the given number of bytes. */
	void onStart(int length);

	/** The given number of bytes have been sent. */
	void onProgress(int sent);

	/** All bytes have been sent. */
	void onComplete();
}
