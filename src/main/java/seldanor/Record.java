/*
 * Holds one numeric value parsed from text, a label, a Measurement and three ordered lists, filled
 * through package-private setters and adders. toString renders everything as text, using fragments
 * from a static table that the class initializer builds before any instance exists.
 */
package seldanor;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Vector;

public class Record {
    public double value;
    public String label;
    public Measurement detail;
    public Vector<Waypoint> items = new Vector<>();
    public Vector<ElementContent> entries = new Vector<>();
    public Vector<Itinerary> notes = new Vector<>();
    /**
     * Each instance gets its own US-locale formatter, so "1,234.5" parses to 1234.5 whatever the
     * default locale is.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
    private static final String[] strings = new String[5];

    Record() {

    }

    void parseValue(String text) {
        if (text == null) {
            return;
        }
        try {
            // NumberFormat.parse reads from the start of the text and stops at the first character
            // it cannot use, so "12abc" yields 12. Only text with no leading number throws.
            value = numberFormat.parse(text).doubleValue();
        } catch (ParseException e) {
            // unparsable text keeps the previous value
        }
    }

    void setLabel(String text) {
        label = text;
    }

    void setDetail(Measurement measurement) {
        detail = measurement;
    }

    void addItem(Waypoint point) {
        items.add(point);
    }

    void addEntry(ElementContent content) {
        entries.add(content);
    }

    void addNote(Itinerary itinerary) {
        notes.add(itinerary);
    }

    @Override
    public String toString() {
        String text = strings[3] + value + strings[2] + label;
        text += " " + detail;

        // An empty list adds a single table fragment. A non-empty list adds one line per element,
        // in insertion order.
        if (items.size() == 0) {
            text += strings[0];
        }
        for (Waypoint point : items) {
            text += "\n" + point;
        }

        if (entries.size() == 0) {
            text += strings[4];
        }
        for (ElementContent content : entries) {
            text += "\n" + content;
        }

        if (notes.size() == 0) {
            text += strings[1];
        }
        for (Itinerary itinerary : notes) {
            text += "\n" + itinerary;
        }

        return text;
    }

    // decodes the XOR-masked string table
    static {
        String[] encoded = { "", "", "", "", "" };
        for (int split = 0; split < encoded.length; split++) {
            char[] chars = encoded[split].toCharArray();
            int prev = 0;
            // Each character is XORed with a key chosen by its index modulo 5, so the five keys
            // repeat. For example, index 7 gives 7 % 5 = 2, which selects 74.
            while (prev < chars.length) {
                int key = 0;
                switch (prev % 5) {
                    case 0:
                        key = 65;
                        break;
                    case 1:
                        key = 59;
                        break;
                    case 2:
                        key = 74;
                        break;
                    case 3:
                        key = 51;
                        break;
                    case 4:
                        key = 51;
                        break;
                }
                chars[prev] ^= key;
                prev++;
            }

            // Interning makes equal decoded fragments share one String instance.
            strings[split] = new String(chars).intern();
        }
    }
}
