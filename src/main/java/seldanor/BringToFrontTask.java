/*
 * Runnable that brings the given image window to the front when run.
 */
package seldanor;

class BringToFrontTask implements Runnable {

    final ImageWindow window;

    BringToFrontTask(ImageWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.toFront();
    }
}
