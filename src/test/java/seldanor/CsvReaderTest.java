/*
 * Reads one text cell by cell: a plain cell, a quoted cell holding the separator and doubled
 * quotes, that cell pushed back and read again, then the last cell after a blank line.
 */
package seldanor;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.text.NumberFormat;
import org.junit.Test;

public class CsvReaderTest {
    @Test
    public void readsQuotedCellsSplitOnTheLocaleSeparator() throws Exception {
        // A semicolon where the locale writes decimals with a comma.
        char sep = NumberFormat.getInstance().format(4.2).contains(",") ? ';' : ',';
        assertEquals(sep, CsvReader.separator);
        CsvReader r = new CsvReader(new StringReader("a" + sep + "\"b" + sep + " \"\"q\"\"\"\r\n\r\nc"));
        assertEquals(sep, r.readCell());
        assertEquals("a", r.value);
        assertEquals('\n', r.readCell());
        assertEquals("b" + sep + " \"q\"", r.value);
        r.pushBack();
        assertEquals('\n', r.readCell());
        assertEquals(-1, r.readCell());
        assertEquals("c", r.value);
    }
}
