/*
 * A Runnable whose run asks the shared logbook model instance to refresh itself.
 */
package seldanor;

class LogbookRefreshTask implements Runnable {

    final MainWindow window;

    LogbookRefreshTask(MainWindow window) {
        super();
        this.window = window;
    }

    @Override
    public void run() {
        LogbookModel.getInstance().refresh();
    }
}
