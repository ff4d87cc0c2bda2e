/*
 * Makes a JComboBox editable and backs its editor with an EditableDocument built on a
 * ComboBoxAdapter. Before adding fresh handlers, it removes earlier key, focus and property
 * listeners of its own types, so a repeated install does not stack them. setupEditor binds the
 * document to the text component and remaps backspace, delete and Ctrl+X depending on whether the
 * document is strict. The key table and the shared ErrorFeedbackAction are built at class load,
 * and the shared activeFlag decides which install steps run.
 */
package seldanor;

import java.awt.Component;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public class ComboBoxEditorSupport {

    public ComboBoxEditorSupport() {
    }

    /**
     * Removes only NoOpFocusAdapter instances from the snapshot array, so other focus listeners
     * stay; the loop stops at once if activeFlag is non-zero.
     */
    private static void stripFocusListeners(Component component) {
        FocusListener[] listeners = component.getFocusListeners();
        for (int i = 0, c = listeners.length; i < c; i++) {
            FocusListener listener = listeners[i];
            if (activeFlag != 0) {
                break;
            }
            if (listener instanceof NoOpFocusAdapter) {
                component.removeFocusListener(listener);
            }
        }
    }

    /**
     * Removes ComboEditorKeyAdapter key listeners from the snapshot returned by getKeyListeners,
     * with the same early exit on a non-zero activeFlag.
     */
    private static void stripKeyListeners(Component component) {
        KeyListener[] listeners = component.getKeyListeners();
        for (int i = 0, c = listeners.length; i < c; i++) {
            KeyListener listener = listeners[i];
            if (activeFlag != 0) {
                break;
            }
            if (listener instanceof ComboEditorKeyAdapter) {
                component.removeKeyListener(listener);
            }
        }
    }

    private static void stripPropertyListeners(Component component) {
        // Only listeners registered under the property name strings[3] are examined, the same name
        // installEditorSupport later registers its listener under.
        PropertyChangeListener[] listeners = component.getPropertyChangeListeners(strings[3]);
        for (int i = 0, c = listeners.length; i < c; i++) {
            PropertyChangeListener listener = listeners[i];
            if (activeFlag != 0) {
                break;
            }
            if (listener instanceof ObservableChangeListener) {
                component.removePropertyChangeListener(strings[3], listener);
            }
        }
    }

    public static void installEditorSupport(JComboBox comboBox) {
        // Uses AbstractConverter.DEFAULT, so no ValidatingComboEditor is installed on this path.
        installEditorSupport(comboBox, AbstractConverter.DEFAULT);
    }

    public static void installEditorSupport(final JComboBox comboBox, AbstractConverter converter) {
        // activeFlag is read once so the whole install follows one branch, even though setupEditor
        // may change the field midway.
        int flag = activeFlag;
        boolean editable = comboBox.isEditable();
        if (flag == 0) {
            // When activeFlag is 0 this is the inverse of the prior editable state, captured
            // before setEditable(true) overwrites it; e.g. a non-editable combo yields true.
            editable = !editable;
        }
        comboBox.setEditable(true);
        ComboPopupTracker.create(comboBox);
        // The cast throws ClassCastException if the combo's editor component is not a
        // JTextComponent.
        JTextComponent editorComponent = (JTextComponent) comboBox.getEditor().getEditorComponent();
        ComboBoxAdapter adapter = new ComboBoxAdapter(comboBox);
        final EditableDocument model = new EditableDocument(adapter, editable, converter);
        // The same adapter serves as the document's model and as the SelectableField used for
        // focus and backspace handling.
        setupEditor(editorComponent, model, adapter);
        stripKeyListeners(editorComponent);
        ComboKeyHandler keyHandler = new ComboKeyHandler(comboBox);
        editorComponent.addKeyListener(keyHandler);
        if (flag == 0) {
            if (converter != AbstractConverter.DEFAULT) {
                // Wraps the current editor only for a converter other than DEFAULT, compared by
                // reference.
                comboBox.setEditor(new ValidatingComboEditor(comboBox.getEditor(), converter));
            }
            // Earlier ObservableChangeListener instances for this property name are dropped before
            // the new listener, which receives the converter, document, adapter and key handler,
            // is added.
            stripPropertyListeners(comboBox);
            comboBox.addPropertyChangeListener(strings[3], new EditorChangeListener(converter, comboBox, model, adapter, keyHandler));
        }
        if (flag != 0) {
            MainWindow.flowFlag = !MainWindow.flowFlag;
        }
    }

    /**
     * Installs the document, swaps NoOpFocusAdapter focus listeners for a FocusRefresher on the
     * given field, then remaps editing keys.
     */
    public static void setupEditor(JTextComponent editorComponent, EditableDocument document, SelectableField selectableField) {
        int flag = activeFlag;
        editorComponent.setDocument(document);
        stripFocusListeners(editorComponent);
        editorComponent.addFocusListener(new FocusRefresher(selectableField));

        InputMap inputMap = editorComponent.getInputMap();
        // A strict document gets backspace mapped to action name strings[0], while delete and
        // Ctrl+X use the shared placeholderValue object itself as their action key.
        if (flag == 0 && document.isStrict()) {
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), strings[0]);
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), ComboBoxEditorSupport.placeholderValue);
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_DOWN_MASK), ComboBoxEditorSupport.placeholderValue);
        } else {
            // Otherwise backspace goes to a ComboBackspaceAction under strings[1], built from the
            // actions currently mapped under strings[2] and strings[0].
            ActionMap actionMap = editorComponent.getActionMap();
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), strings[1]);
            actionMap.put(strings[1], new ComboBackspaceAction(actionMap.get(strings[2]), actionMap.get(strings[0]), selectableField));
        }

        // When MainWindow.flowFlag is set, activeFlag becomes the value read at entry plus one.
        if (MainWindow.flowFlag) {
            activeFlag = flag + 1;
        }
    }

    static void clearKeyListeners(Component component) {
        stripKeyListeners(component);
    }

    /**
     * Shared by all calls: when non-zero, the strip loops exit early, and installEditorSupport
     * skips the converter editor and property listener and toggles MainWindow.flowFlag instead.
     */
    public static int activeFlag;
    private static Object placeholderValue;
    private static final String[] strings;

    static {
        String[] data = new String[5];
        data[0] = decode("");
        data[1] = decode("");
        data[2] = decode("");
        data[3] = decode("");
        data[4] = decode("");
        strings = data;
        // Created once with strings[4] and shared by the key bindings of every strict editor.
        ComboBoxEditorSupport.placeholderValue = new ErrorFeedbackAction(strings[4]);
    }

    // Restores an obfuscated string constant.
    private static String decode(String raw) {
        // Same scheme as the other classes, with this class's five masks XORed by position modulo
        // 5.
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 105;
                    break;
                case 1:
                    mask = 23;
                    break;
                case 2:
                    mask = 77;
                    break;
                case 3:
                    mask = 54;
                    break;
                default:
                    mask = 65;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
