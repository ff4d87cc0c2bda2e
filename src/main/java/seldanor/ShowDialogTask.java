package seldanor;

class ShowDialogTask implements Runnable {

    final ProgressReader reader;

    ShowDialogTask(ProgressReader progressReader) {
        this.reader = progressReader;
    }

    @Override // java.lang.Runnable
    public void run() {
        MainWindow.getInstance().tipOfTheDay.setCurrentTip(4);
        MainWindow.getInstance().tipOfTheDay.showDialog(MainWindow.getInstance());
    }
}
