/*
 * Action listener that hands each action event, together with its SettingsDialog3, to
 * SettingsDialog3.onButtonActionFor.
 */
package seldanor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InputOutputButtonListener implements ActionListener{
    final SettingsDialog3 dialog;

    InputOutputButtonListener(SettingsDialog3 dialog){
        this.dialog = dialog;
    }
    @Override
    public void actionPerformed(ActionEvent e){
        SettingsDialog3.onButtonActionFor(dialog,e);
    }
}
