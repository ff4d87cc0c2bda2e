package seldanor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeHandler4 implements ChangeListener
{
    final MainWindow owner;
    
    ChangeHandler4(MainWindow owner)
    {
        this.owner = owner;
    }
    
    public void stateChanged(ChangeEvent event)
    {
        MainWindow.onTreeToggled(owner, event);
    }
}
