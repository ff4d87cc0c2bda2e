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
        MainWindow.getInstance().tips.setCurrentTip(4);
        MainWindow.getInstance().tips.showDialog(MainWindow.getInstance());
    }
}
