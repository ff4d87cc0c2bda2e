package seldanor;

/**
 * A table cell value shown as its text (a jump's edit mode). Rows sort by the text.
 */
class EditModeCell {
    private final String text;

    EditModeCell(String text) {
        this.text = text;
    }

    String getText() {
        return text == null ? "" : text;
    }

    @Override
    public String toString() {
        return getText();
    }
}
