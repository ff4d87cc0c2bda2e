package seldanor;

/**
 * The progress a {@link LogWriter} publishes: its status text and the percentage done.
 */
class NamedItem {
    final String name;
    final int progress;

    NamedItem(String name, int progress) {
        this.name = name;
        this.progress = progress;
    }
}
