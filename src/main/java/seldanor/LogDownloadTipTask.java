/*
 * Runnable that sets the main window's tip of the day to tip 4, then shows that dialog over the
 * main window.
 */
package seldanor;

class LogDownloadTipTask implements Runnable
{
    final LogDownloader owner;
    
    LogDownloadTipTask(LogDownloader owner)
    {
        this.owner = owner;
    }
    
    public void run()
    {
        MainWindow.getInstance().tipOfTheDay.setCurrentTip(4);
        MainWindow.getInstance().tipOfTheDay.showDialog(MainWindow.getInstance());
    }
}
