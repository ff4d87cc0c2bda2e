/*
 * When run, sets the tip of the day to tip 4 and shows its dialog over the main window.
 */
package seldanor;

class MemoryDumpTipTask implements Runnable {

    final MemoryDumpReader reader;

    MemoryDumpTipTask(MemoryDumpReader progressReader) {
        this.reader = progressReader;
    }

    @Override // java.lang.Runnable
    public void run() {
        MainWindow.getInstance().tipOfTheDay.setCurrentTip(4);
        MainWindow.getInstance().tipOfTheDay.showDialog(MainWindow.getInstance());
    }
}
