package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParameterComboEditListener implements ActionListener
{
    final ParameterDialog owner;

    ParameterComboEditListener(ParameterDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        ParameterDialog.invokeComboEdited(owner, event);
    }
}
