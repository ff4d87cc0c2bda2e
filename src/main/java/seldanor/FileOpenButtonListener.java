package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileOpenButtonListener implements ActionListener
{
    final FileOpenDialog owner;

    FileOpenButtonListener(FileOpenDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        FileOpenDialog.forwardButtonAction(owner, event);
    }
}
