/*
 * run looks up the main window singleton each time it is needed, first to select the tip and then
 * to show the dialog over that window.
 */
package seldanor;

/**
 * Shows the tip-of-the-day dialog, starting at tip 4.
 */
class TipDialogTask implements Runnable {
    final SerialRecordLoader owner;

    TipDialogTask( SerialRecordLoader owner) {
        this.owner =owner;
    }

    @Override
    public void run() {
        // The tip is set before showDialog so the dialog opens on it.
        MainWindow.getInstance().tipOfTheDay.setCurrentTip(4);
        MainWindow.getInstance().tipOfTheDay.showDialog(MainWindow.getInstance());
    }
}
