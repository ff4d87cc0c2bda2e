/*
 * Forwards each change event, with its owner, to MainWindow.onTreeToggled, the handler
 * MainWindowTreeButtonListener also calls.
 */
package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MainWindowTreeItemListener implements ChangeListener
{
    final MainWindow owner;
    
    MainWindowTreeItemListener(MainWindow owner)
    {
        this.owner = owner;
    }
    
    public void stateChanged(ChangeEvent event)
    {
        MainWindow.onTreeToggled(owner, event);
    }
}
