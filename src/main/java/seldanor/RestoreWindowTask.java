/*
 * Runnable that either clicks the main window's jump button or, when Config has an instance,
 * restores and raises that instance. In both cases it then queues a DefaultButtonClicker for a
 * later turn of the event loop.
 */
package seldanor;

import javax.swing.SwingUtilities;

class RestoreWindowTask implements Runnable {

    final MainWindow mainWindow;

    RestoreWindowTask(MainWindow mainWindow) {
        this.mainWindow = mainWindow;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (Config.getInstance() == null) {
            this.mainWindow.jumpButton.doClick();
        } else {
            // clear the iconified state before bringing the window to front
            Config.getInstance().setExtendedState(Config.getInstance().getExtendedState() & (-2));
            Config.getInstance().toFront();
        }
        // invokeLater runs the clicker after the events already queued, not inside this run.
        SwingUtilities.invokeLater(new DefaultButtonClicker(this));
    }
}
