package seldanor;

class TipDialogTask2 implements Runnable
{
    final LogDownloader owner;
    
    TipDialogTask2(LogDownloader owner)
    {
        this.owner = owner;
    }
    
    public void run()
    {
        MainWindow.getInstance().tipOfTheDay.setCurrentTip(4);
        MainWindow.getInstance().tipOfTheDay.showDialog(MainWindow.getInstance());
    }
}
