package seldanor;

class BackgroundTask2 implements Runnable {

    final MainWindow window;

    BackgroundTask2(MainWindow window0) {
        super();
        window = window0;
    }

    @Override
    public void run() {
        TableModels.getInstance().refresh();
    }
}
