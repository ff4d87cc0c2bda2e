package seldanor;

/**
 * Clicks default button, first clicking the open button if there is no current view.
 */
class DefaultButtonClicker implements Runnable {
    final RestoreWindowTask owner;

    DefaultButtonClicker(RestoreWindowTask owner) {
        this.owner =owner;
    }

    @Override
    public void run() {
        if (Config.zoomPanel == null) {
            Config.getInstance().zoomButton.doClick();
        }
        Config.zoomPanel.defaultButton.doClick();
    }
}
