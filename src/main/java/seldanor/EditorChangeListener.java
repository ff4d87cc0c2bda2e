package seldanor;

import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

final class EditorChangeListener implements ObservableChangeListener {
    final AbstractConverter context;
    final JComboBox comboBox;
    final EditableDocument editorHelper;
    final SelectableField focusHelper;
    final KeyListener keyListener;

    EditorChangeListener(AbstractConverter context, JComboBox comboBox, EditableDocument editorHelper, SelectableField focusHelper, KeyListener keyListener) {
        this.context = context;
        this.comboBox = comboBox;
        this.editorHelper = editorHelper;
        this.focusHelper = focusHelper;
        this.keyListener = keyListener;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        int mode = ComboBoxEditorSupport.activeFlag;
        ComboBoxEditor oldEditor = (ComboBoxEditor) evt.getOldValue();
        if (mode != 0) {
            oldEditor.getEditorComponent().addKeyListener(this.keyListener);
            return;
        }
        if (oldEditor != null) {
            // clean up the old editor's component
            if (oldEditor.getEditorComponent() != null) {
                ComboBoxEditorSupport.clearKeyListeners(oldEditor.getEditorComponent());
            }
        }
        ComboBoxEditor newEditor = (ComboBoxEditor) evt.getNewValue();
        if (newEditor != null && newEditor.getEditorComponent() != null) {
            if (newEditor instanceof ValidatingComboEditor || this.context == AbstractConverter.DEFAULT) {
                ComboBoxEditorSupport.setupEditor((JTextComponent) newEditor.getEditorComponent(), this.editorHelper, this.focusHelper);
                newEditor.getEditorComponent().addKeyListener(this.keyListener);
            } else {
                this.comboBox.setEditor(new ValidatingComboEditor(newEditor, this.context));
            }
        }
    }
}
