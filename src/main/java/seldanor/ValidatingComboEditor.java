/*
 * Wraps another combo box editor, showing converted text while keeping the original object.
 * setItem stores the object and hands the converter's formatted text to the wrapped editor.
 * getItem returns that stored object only if the editor's current text matches one of the
 * converter's candidate forms. All other calls pass straight through.
 */
package seldanor;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

/**
 * class ValidatingComboEditor validates data entered into comboboxes
 */
public class ValidatingComboEditor implements ComboBoxEditor {
    private final ComboBoxEditor delegate;
    private final AbstractConverter converter;
    private Object item;

    public ValidatingComboEditor(ComboBoxEditor decorated,
                                 AbstractConverter converter) {
        this.delegate = decorated;
        this.converter = converter;
    }

    @Override
    public Component getEditorComponent() {
        return this.delegate.getEditorComponent();
    }

    @Override
    public void setItem(Object anObject) {
        item = anObject;
        this.delegate.setItem(this.converter.format(anObject));
    }

    @Override
    public Object getItem() {
        // When activeFlag is nonzero, the loop breaks after its first pass and null is returned.
        // Example: flag 0, candidates {"a", "b"}, editor holding "b" returns the stored item. If
        // there are no candidates, the result is null.
        int flag = ComboBoxEditorSupport.activeFlag;
        Object inputObject = this.delegate.getItem();
        String[] possibleFormats = this.converter.candidates(this.item);
        for (String format : possibleFormats) {
            //noinspection ConstantConditions
            if ((flag == 0) && format.equals(inputObject))
                return this.item;
            if (flag != 0)
                break;
        }
        return null;
    }

    @Override
    public void selectAll() {
        this.delegate.selectAll();
    }

    @Override
    public void addActionListener(ActionListener l) {
        this.delegate.addActionListener(l);
    }

    @Override
    public void removeActionListener(ActionListener l) {
        this.delegate.removeActionListener(l);
    }
}
