package seldanor;

class BackgroundTask2 implements Runnable {

    final MainWindow window;

    BackgroundTask2(MainWindow window) {
        super();
        this.window = window;
    }

    @Override
    public void run() {
        TableModels.getInstance().refresh();
    }
}
