package seldanor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The logbook: the list of jumps and the table model of the jump table.
 * <p>
 * The jumps are kept in a list ordered by number (after {@link #reorder()}); an index into that
 * list is what the callers call a "row" (selected rows, {@link #getJump(int)},
 * {@link #indexOfNumber(int)}). The table shows the jumps sorted by the sort column
 * ({@link #sortColumn()}, {@link #isAscending()}) through {@link RowComparator};
 * {@link #toViewRow(int)} and {@link #fromViewRow(int)} convert between the two.
 */
public class LogbookModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    static final int NUMBER = 0, DATE = 1, PLACE = 2, AIRCRAFT = 3, TYPE = 4, TYPE_C = 5, TYPE_N = 6,
            TYPE_V = 7, EXIT = 8, DEPLOYMENT = 9, FREE_FALL = 10, CANOPY = 11, TOTAL_FREE_FALL = 12,
            AVERAGE_RATE = 13, MAXIMUM_RATE = 14, MODE = 15, TEAM = 16, POINTS = 17, SIZE = 18,
            MALFUNCTION = 19, RESERVE = 20, EQUIPMENT = 21, NOTE = 22, PROFILE = 23, SIGNATURE = 24,
            VIDEO = 25;

    private static final String[] COLUMN_NAMES = {
            "Number", "Date", "Place", "Aircraft", "Type", "C", "N", "V", "Exit", "Deployment",
            "Free fall", "Canopy", "Total free fall", "Average rate", "Maximum rate", "Mode", "Team",
            "Points", "Size", "Malfunction", "Reserve", "Equipment", "Note", "Profile", "Signature", "Video"};

    private static final Class<?>[] COLUMN_CLASSES = {
            Integer.class, Date.class, String.class, String.class, String.class, Boolean.class,
            Boolean.class, Boolean.class, Integer.class, Integer.class, Integer.class, Integer.class,
            Long.class, Double.class, Double.class, EditModeCell.class, String.class, Integer.class,
            Integer.class, String.class, Boolean.class, String.class, String.class, SplineCurve.class,
            ChartData.class, NamedOffset.class};

    /** Columns the navigation tree groups the jumps by. */
    private static final String[] TREE_NAMES = {
            COLUMN_NAMES[PLACE], COLUMN_NAMES[AIRCRAFT], COLUMN_NAMES[TYPE], COLUMN_NAMES[TEAM],
            COLUMN_NAMES[EQUIPMENT], COLUMN_NAMES[MALFUNCTION], COLUMN_NAMES[MODE]};

    /** Text columns that {@link #search} and {@link #getDistinctValues(boolean, boolean)} look at. */
    private static final int[] TEXT_COLUMNS = {PLACE, AIRCRAFT, TYPE, TEAM, MALFUNCTION, EQUIPMENT};

    private static final boolean[] EDITABLE = {
            true, true, true, true, true, true, true, true, true, true, true, true, false, false, false,
            false, true, true, true, true, true, false, true, false, false, false};

    private static LogbookModel instance;

    private static int sortColumn = NUMBER;
    private static boolean ascending = true;

    /** Number of jumps the logbook file announced, and the position reached (set while loading). */
    static int count, position;

    /** When the logbook was last loaded or saved. */
    public Date time = new Date();

    private final Vector<Jump> jumps = new Vector<Jump>();
    /** view[row] = index into jumps of the row shown at that table row. */
    private int[] view = new int[0];
    /** inverse of view. */
    private int[] viewOf = new int[0];
    private int shownRows;
    private boolean enabled = true;

    LogbookModel() {
    }

    /** The logbook; the first call loads it from the user's data folder. */
    public static LogbookModel getInstance() {
        if (instance == null) {
            instance = new LogbookModel();
            LogbookDocument.getInstance();
        }
        return instance;
    }

    // ---------------------------------------------------------------- columns

    public static String[] getColumnNames() {
        return COLUMN_NAMES.clone();
    }

    /** The model index of the named column, or -1. */
    public static int getColumnIndex(String name) {
        return Arrays.asList(COLUMN_NAMES).indexOf(name);
    }

    /** The column names the navigation tree shows under its root. */
    public static String[] getNames() {
        return TREE_NAMES.clone();
    }

    public static int sortColumn() {
        return sortColumn;
    }

    public static boolean isAscending() {
        return ascending;
    }

    /**
     * A click on a column header: the column becomes the sort column; clicking the column that
     * is already selected reverses the direction. With {@code resort} the rows are sorted anew.
     */
    public void setSortColumn(int column, boolean selected, boolean resort) {
        if (column < 0 || column >= COLUMN_NAMES.length) {
            return;
        }
        if (selected && column == sortColumn) {
            ascending = !ascending;
        } else {
            sortColumn = column;
            ascending = true;
        }
        if (resort) {
            sortView();
            fireRowsChanged();
        }
    }

    /** A category of the navigation tree was opened: the table is sorted by that column. */
    public void nodeExpanded(String name) {
        int column = getColumnIndex(name);
        if (column != -1 && column != sortColumn) {
            setSortColumn(column, false, true);
        }
    }

    @Override
    public int findColumn(String name) {
        return getColumnIndex(name);
    }

    @Override
    public String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    @Override
    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return COLUMN_CLASSES[column];
    }

    // ---------------------------------------------------------------- table model

    @Override
    public int getRowCount() {
        return jumps.size();
    }

    /** The value at a table (view) row. */
    @Override
    public Object getValueAt(int row, int column) {
        return getCellValue(fromViewRow(row), column);
    }

    /** The value of the jump at a logbook index. */
    public Object getCellValue(int index, int column) {
        return jumps.get(index).getValue(column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return enabled && EDITABLE[column];
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        Jump jump = getJump(fromViewRow(row));
        jump.setValue(column, value);
        if (column == NUMBER) {
            reorder();
        }
        refresh();
    }

    /** Whether the jumps may be edited in the table (cleared when the licence is not valid). */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The table row showing the jump at a logbook index, or -1. */
    public int toViewRow(int index) {
        return index >= 0 && index < viewOf.length ? viewOf[index] : -1;
    }

    /** The logbook index of the jump shown at a table row, or -1. */
    public int fromViewRow(int row) {
        return row >= 0 && row < view.length ? view[row] : -1;
    }

    /** Rows are given as logbook indices, as the selected rows are. */
    @Override
    public void fireTableRowsUpdated(int first, int last) {
        if (first == last) {
            int row = toViewRow(first);
            if (row != -1) {
                super.fireTableRowsUpdated(row, row);
            }
        } else if (jumps.size() > 0) {
            super.fireTableRowsUpdated(0, jumps.size() - 1);
        }
    }

    // ---------------------------------------------------------------- jumps

    /** The jumps ordered by number. */
    public Vector<Jump> getJumps() {
        return jumps;
    }

    /** The jump at a logbook index. */
    public Jump getJump(int index) {
        return jumps.get(index);
    }

    /** The first jump, in logbook order, that has the number; null if none. */
    public Jump getItemByNumber(int number) {
        int index = indexOfNumber(number);
        return index == -1 ? null : jumps.get(index);
    }

    /** The logbook index of the first jump that has the number, or -1. */
    public int indexOfNumber(int number) {
        for (int index = 0; index < jumps.size(); index++) {
            if (jumps.get(index).getNumber() == number) {
                return index;
            }
        }
        return -1;
    }

    /** The highest jump number in the logbook, 0 if it is empty. */
    public int getHighestNumber() {
        int max = 0;
        for (Jump jump : jumps) {
            max = Math.max(max, jump.getNumber());
        }
        return max;
    }

    /** Appends a jump; {@link #reorder()} puts it in its place. */
    public void addItem(Jump jump) {
        jumps.add(jump);
        sortView();
    }

    public void removeItem(Jump jump) {
        jumps.remove(jump);
        sortView();
    }

    /** Replaces all jumps (used when the logbook is loaded). */
    void setJumps(Vector<Jump> loaded) {
        jumps.clear();
        if (loaded != null) {
            jumps.addAll(loaded);
        }
        reorder();
        fireRowsChanged();
    }

    /** Orders the jumps by number and sorts the table rows again. */
    public void reorder() {
        Collections.sort(jumps);
        sortView();
    }

    /** Recomputes the totals and the table order, shows the change and marks the logbook changed. */
    public void refresh() {
        sortView();
        fireRowsChanged();
        LogbookDocument.getInstance().markDirty();
    }

    /**
     * Loads the logbook again: {@code save} first writes unsaved changes, {@code source} names the
     * logbook file (null: the current one), {@code show} updates the table.
     */
    public void reload(boolean save, Object source, boolean show) {
        if (save) {
            LogbookDocument.getInstance().refresh();
        }
        boolean current = source == null || source.toString().isEmpty();
        LogbookDocument.getInstance().load(current ? null : new File(source.toString()));
        if (show) {
            fireTableDataChanged();
        }
    }

    /**
     * Before a device log file is opened: unless {@code discard}, unsaved changes are written.
     * Returns whether the file may now be read into the logbook.
     */
    public boolean prepareOpen(boolean discard) {
        if (!discard) {
            LogbookDocument.getInstance().refresh();
        }
        return discard || LogbookDocument.getInstance().saved;
    }

    /** Reads a device log file through the log-file loader; its jumps join the logbook. */
    public void openFile(String path, boolean save) {
        if (save) {
            LogbookDocument.getInstance().refresh();
        }
        MainWindow.getInstance().openFile(path, false);
    }

    // ---------------------------------------------------------------- search

    /**
     * The jumps whose text columns (and notes, with {@code inNotes}) contain the text.
     */
    public Vector<Jump> search(String text, boolean ignoreCase, boolean inNotes) {
        Vector<Jump> found = new Vector<Jump>();
        String wanted = ignoreCase ? text.toLowerCase() : text;
        for (Jump jump : jumps) {
            boolean match = inNotes && contains(jump.getNote(), wanted, ignoreCase);
            for (int column : TEXT_COLUMNS) {
                match |= contains(jump.getFormatted(COLUMN_NAMES[column]).toString(), wanted, ignoreCase);
            }
            if (match) {
                found.add(jump);
            }
        }
        return found;
    }

    private static boolean contains(String value, String wanted, boolean ignoreCase) {
        return (ignoreCase ? value.toLowerCase() : value).contains(wanted);
    }

    /** The different values of a column as shown in the tree, optionally sorted and without "". */
    public String[] getDistinctValues(String column, boolean sorted, boolean skipEmpty) {
        LinkedHashSet<String> values = new LinkedHashSet<String>();
        if (getColumnIndex(column) != -1) {
            for (Jump jump : jumps) {
                values.add(jump.getFormatted(column).toString());
            }
        }
        return toArray(values, sorted, skipEmpty);
    }

    /** The different values of all text columns. */
    public String[] getDistinctValues(boolean sorted, boolean skipEmpty) {
        LinkedHashSet<String> values = new LinkedHashSet<String>();
        for (int column : TEXT_COLUMNS) {
            values.addAll(Arrays.asList(getDistinctValues(COLUMN_NAMES[column], false, false)));
        }
        return toArray(values, sorted, skipEmpty);
    }

    private static String[] toArray(LinkedHashSet<String> values, boolean sorted, boolean skipEmpty) {
        ArrayList<String> list = new ArrayList<String>(values);
        if (skipEmpty) {
            list.remove("");
        }
        if (sorted) {
            Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
        }
        return list.toArray(new String[0]);
    }

    /** The numbers of the jumps whose value in the column is shown as the given text. */
    public Vector<Integer> listNumbers(String column, String value) {
        Vector<Integer> numbers = new Vector<Integer>();
        if (getColumnIndex(column) != -1) {
            for (Jump jump : jumps) {
                if (jump.getFormatted(column).toString().equals(value)) {
                    numbers.add(jump.getNumber());
                }
            }
        }
        return numbers;
    }

    /**
     * The whole-number values of a column: {@code sorted} in order, {@code descending} highest
     * first, {@code distinct} each once, {@code skipEmpty} without missing values.
     */
    public Vector<Integer> collectNumbers(String column, boolean sorted, boolean descending,
                                          boolean distinct, boolean skipEmpty) {
        Vector<Integer> numbers = new Vector<Integer>();
        int index = getColumnIndex(column);
        if (index == -1) {
            return numbers;
        }
        for (Jump jump : jumps) {
            Object value = jump.getValue(index);
            if (!(value instanceof Number)) {
                if (!skipEmpty) {
                    numbers.add(null);
                }
                continue;
            }
            Integer number = ((Number) value).intValue();
            if (!distinct || !numbers.contains(number)) {
                numbers.add(number);
            }
        }
        if (sorted) {
            numbers.removeAll(Collections.singleton(null));
            Collections.sort(numbers);
            if (descending) {
                Collections.reverse(numbers);
            }
        }
        return numbers;
    }

    // ---------------------------------------------------------------- profile totals

    /** Cutaways the jumper made before this logbook (from the profile). */
    public int getPriorCutaways() {
        return DiverProfile.getInstance().getPreviousCutaways();
    }

    /** Free-fall time (seconds) the jumper made before this logbook (from the profile). */
    public int getPriorFreeFallTime() {
        return DiverProfile.getInstance().getPreviousDelay();
    }

    // ---------------------------------------------------------------- internals

    /** Recomputes the running free-fall totals and the table order. */
    private void sortView() {
        long total = getPriorFreeFallTime();
        for (Jump jump : jumps) {
            total += jump.getFreeFallTime();
            jump.totalFreeFallTime = total;
        }
        Integer[] order = new Integer[jumps.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        Arrays.sort(order, new RowComparator(this, null));
        view = new int[order.length];
        viewOf = new int[order.length];
        for (int row = 0; row < order.length; row++) {
            view[row] = order[row];
            viewOf[order[row]] = row;
        }
    }

    /** Repaints all rows, or announces new rows when their number changed. */
    private void fireRowsChanged() {
        if (jumps.size() != shownRows) {
            shownRows = jumps.size();
            fireTableDataChanged();
        } else if (shownRows > 0) {
            super.fireTableRowsUpdated(0, shownRows - 1);
        }
    }
}
