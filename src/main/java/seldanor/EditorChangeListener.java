/*
 * Reacts to a combo box swapping its editor. It first cleans up the old editor's component. It
 * then either wires the new editor's text component to the shared document, field and key
 * listener, or wraps the new editor in a ValidatingComboEditor built from the converter. If this
 * listener is registered for the combo box's editor property, that setEditor call fires it again
 * with the wrapper, which then passes the instanceof test and is wired. A nonzero
 * ComboBoxEditorSupport.activeFlag skips all of this and only adds the key listener to the old
 * editor's component.
 */
package seldanor;

import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

final class EditorChangeListener implements ObservableChangeListener {
    final AbstractConverter converter;
    final JComboBox comboBox;
    final EditableDocument document;
    final SelectableField field;
    final KeyListener keyListener;

    EditorChangeListener(AbstractConverter converter, JComboBox comboBox, EditableDocument document, SelectableField field, KeyListener keyListener) {
        this.converter = converter;
        this.comboBox = comboBox;
        this.document = document;
        this.field = field;
        this.keyListener = keyListener;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The static flag is read once per event, so a change to it during this call has no
        // effect.
        int mode = ComboBoxEditorSupport.activeFlag;
        ComboBoxEditor oldEditor = (ComboBoxEditor) evt.getOldValue();
        if (mode != 0) {
            oldEditor.getEditorComponent().addKeyListener(this.keyListener);
            return;
        }
        if (oldEditor != null) {
            // clean up the old editor's component
            if (oldEditor.getEditorComponent() != null) {
                // Both the old editor and its component are null-checked before cleanup, so a
                // first-time editor assignment with no old editor is handled.
                ComboBoxEditorSupport.clearKeyListeners(oldEditor.getEditorComponent());
            }
        }
        ComboBoxEditor newEditor = (ComboBoxEditor) evt.getNewValue();
        if (newEditor != null && newEditor.getEditorComponent() != null) {
            // Editors that are already wrapped, or the DEFAULT converter, need no validating
            // wrapper and are wired directly. The cast requires the editor component to be a
            // JTextComponent.
            if (newEditor instanceof ValidatingComboEditor || this.converter == AbstractConverter.DEFAULT) {
                ComboBoxEditorSupport.setupEditor((JTextComponent) newEditor.getEditorComponent(), this.document, this.field);
                newEditor.getEditorComponent().addKeyListener(this.keyListener);
            } else {
                this.comboBox.setEditor(new ValidatingComboEditor(newEditor, this.converter));
            }
        }
    }
}
