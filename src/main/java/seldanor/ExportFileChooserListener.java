/*
 * Hands each button action event unchanged to FileOpenDialog's static button handler for the
 * owning dialog.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportFileChooserListener implements ActionListener
{
    final FileOpenDialog owner;

    ExportFileChooserListener(FileOpenDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        FileOpenDialog.forwardButtonAction(owner, event);
    }
}
