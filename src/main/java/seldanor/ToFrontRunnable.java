/*
 * Wraps a call to the window's toFront so it can be run later as a task.
 */
package seldanor;

class ToFrontRunnable implements Runnable {
  final Config window;

  ToFrontRunnable(Config window) {
    this.window = window;
  }

  @Override
  public void run() {
    this.window.toFront();
  }
}
