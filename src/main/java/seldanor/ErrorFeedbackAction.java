/*
 * Text action that asks the current look and feel for its error signal, usually a beep, on the
 * event's text component.
 */
package seldanor;

import java.awt.event.ActionEvent;

import javax.swing.UIManager;
import javax.swing.text.TextAction;

final class ErrorFeedbackAction extends TextAction {
    ErrorFeedbackAction(String name) {
        super(name);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        UIManager.getLookAndFeel().provideErrorFeedback(getTextComponent(e));
    }
}
