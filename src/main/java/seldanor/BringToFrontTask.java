package seldanor;

class BringToFrontTask implements Runnable {

    final MainFrame window;

    BringToFrontTask(MainFrame window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.toFront();
    }
}
