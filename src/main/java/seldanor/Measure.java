package seldanor;

/**
 * A table cell value with a number and the text shown for it (e.g. a jump's edit mode with
 * its fall rate). Rows sort by the text.
 */
class Measure {
    private final Double value;
    private final String text;

    Measure(Double value, String text) {
        this.value = value;
        this.text = text;
    }

    Double getValue() {
        return value;
    }

    String getText() {
        return text == null ? "" : text;
    }

    @Override
    public String toString() {
        return getText();
    }
}
