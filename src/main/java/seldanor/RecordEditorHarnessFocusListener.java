package seldanor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus changes of a field to the owning panel.
 */
class RecordEditorHarnessFocusListener extends FocusAdapter {
    final RecordEditorDialog owner;

    /**
     * Constructs a new focus change handler.
     *
     * @param owner Reference to the owning panel.
     */
    RecordEditorHarnessFocusListener(RecordEditorDialog owner) {
        super();
        this.owner = owner;
    }

    /**
     * Forwards the focus gained event to the owning panel.
     *
     * @param focusEvent The event to be handled.
     */
    @Override
    public void focusGained(FocusEvent focusEvent) {
        RecordEditorDialog.onFieldFocusGained(owner, focusEvent);
    }

    /**
     * Forwards the focus lost event to the owning panel.
     *
     * @param focusEvent The event to be handled.
     */
    @Override
    public void focusLost(FocusEvent focusEvent) {
        RecordEditorDialog.onFieldFocusLost(owner, focusEvent);
    }
}
