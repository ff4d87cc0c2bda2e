/*
 * Action listener that hands each action event, together with its owner window, to the static
 * MainWindow3.handleAction.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlaybackWindowActionListener implements ActionListener
{
    final MainWindow3 owner;

    PlaybackWindowActionListener(MainWindow3 owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        MainWindow3.handleAction(owner, event);
    }
}
