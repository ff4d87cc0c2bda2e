package seldanor;

/**
 * The progress a {@link ProgressTracker} publishes: the percentage done. The status
 * text it is made with is read by no listener, so it is not kept.
 */
class NamedItem {
    final int progress;

    NamedItem(String name, int progress) {
        this.progress = progress;
    }
}
