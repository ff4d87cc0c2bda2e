package seldanor;

/**
 * Shows the tip dialog of the main window, starting at tip 4.
 * 
 */
class TipRunnable
implements Runnable
{
   TipRunnable(ConnectionChoice t)
   {
      tipHost = t;
   }

   @Override
public void run()
   {
      MainWindow.getInstance() .tipOfTheDay .setCurrentTip(4);
      MainWindow.getInstance() .tipOfTheDay .showDialog(MainWindow .getInstance());
   }

   final ConnectionChoice tipHost;
}
