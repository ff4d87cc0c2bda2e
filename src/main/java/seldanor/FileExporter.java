package seldanor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Exports the logbook's jumps to a spreadsheet file (CSV, cells split by {@link CsvReader#separator}) through a
 * {@link FileExportWorker}. Between the worker's header and footer come seven sections: the title, the column heads,
 * the jumps (one row each), their totals, the jumps made before this logbook (from the profile), the rigs used and the
 * malfunctions.
 */
class FileExporter {
    private static final String LINE_END = "\r\n";

    /** Columns left out of the rows: the free-fall profile and the signature are not text. */
    private static final int[] SKIPPED = {LogbookModel.PROFILE, LogbookModel.SIGNATURE};

    private final ProgressTracker tracker;
    private final String basePath;
    private final String fileSuffix;
    private BufferedWriter writer;

    private int rowCount;
    private long freeFallTotal;
    private long canopyTotal;

    /** Set when the jumps stopped before the last one because the tracker was disposed; the file is then not opened. */
    volatile boolean finished;

    /**
     * An export to the given file; a name without an extension gets ".csv".
     */
    FileExporter(File file) {
        String path = file.getPath();
        int dot = file.getName().lastIndexOf('.');
        if (dot > 0) {
            int start = path.length() - file.getName().length() + dot;
            basePath = path.substring(0, start);
            fileSuffix = path.substring(start);
        } else {
            basePath = path;
            fileSuffix = ".csv";
        }
        tracker = new ProgressTracker("Export");
    }

    /** Starts the export in the background. */
    void start() {
        new FileExportWorker(this).execute();
    }

    static ProgressTracker getTracker(FileExporter exporter) {
        return exporter.tracker;
    }

    static void setWriter(FileExporter exporter, BufferedWriter writer) {
        exporter.writer = writer;
    }

    static BufferedWriter getWriter(FileExporter exporter) {
        return exporter.writer;
    }

    /** The output path without its extension. */
    static String getBasePath(FileExporter exporter) {
        return exporter.basePath;
    }

    /** The extension of the output file, with its dot. */
    static String getFileSuffix(FileExporter exporter) {
        return exporter.fileSuffix;
    }

    static File getOutputFile(FileExporter exporter) {
        return new File(exporter.basePath + exporter.fileSuffix);
    }

    /** The number of jumps written. */
    static int getRowCount(FileExporter exporter) {
        return exporter.rowCount;
    }

    /** Title: the logbook, its owner and the time of the export. */
    static void writeTitle(FileExporter exporter) throws IOException {
        exporter.line("Logbook", DiverProfile.getInstance().owner, DateFormat.getDateTimeInstance().format(new Date()));
        exporter.writer.write(LINE_END);
    }

    /** The heads of the exported columns. */
    static void writeColumnHeads(FileExporter exporter) throws IOException {
        Vector<Object> heads = new Vector<Object>();
        String[] names = LogbookModel.getColumnNames();
        for (int column = 0; column < names.length; column++) {
            if (isExported(column)) {
                heads.add(names[column]);
            }
        }
        exporter.line(heads.toArray());
    }

    /** One row per jump in the logbook's order; stops (and sets {@link #finished}) once the tracker is disposed. */
    static void writeJumps(FileExporter exporter) throws IOException {
        String[] names = LogbookModel.getColumnNames();
        for (Jump jump : LogbookModel.getInstance().getJumps()) {
            if (exporter.tracker.isDisposed()) {
                exporter.finished = true;
                break;
            }
            Vector<Object> cells = new Vector<Object>();
            for (int column = 0; column < names.length; column++) {
                if (isExported(column)) {
                    cells.add(jump.getFormatted(names[column]));
                }
            }
            exporter.line(cells.toArray());
            exporter.rowCount++;
            exporter.freeFallTotal += jump.getFreeFallTime();
            exporter.canopyTotal += jump.getCanopyTime();
        }
        exporter.writer.write(LINE_END);
    }

    /** Totals of the jumps written: their number, free-fall time and canopy time (seconds). */
    static void writeTotals(FileExporter exporter) throws IOException {
        exporter.line("Total", "Jumps", exporter.rowCount, "Free fall (s)", exporter.freeFallTotal, "Canopy (s)",
                exporter.canopyTotal);
        exporter.writer.write(LINE_END);
    }

    /** The jumps made before this logbook, as the profile holds them. */
    static void writePreviousJumps(FileExporter exporter) throws IOException {
        DiverProfile profile = DiverProfile.getInstance();
        exporter.line("Before this logbook", "Jumps", profile.getPreviousJumps(), "Free fall (s)",
                profile.getPreviousDelay(), "Cutaways", profile.getPreviousCutaways());
        exporter.writer.write(LINE_END);
    }

    /** The rigs of the jumps written, each with its number of jumps, in the order of first use. */
    static void writeRigs(FileExporter exporter) throws IOException {
        Map<Object, Integer> rigs = new LinkedHashMap<Object, Integer>();
        for (Jump jump : exported(exporter)) {
            if (jump.getEquipment() != null) {
                Object rig = jump.getFormatted("Equipment");
                rigs.put(rig, rigs.containsKey(rig) ? rigs.get(rig) + 1 : 1);
            }
        }
        for (Map.Entry<Object, Integer> rig : rigs.entrySet()) {
            exporter.line("Rig", rig.getKey(), "Jumps", rig.getValue());
        }
        exporter.writer.write(LINE_END);
    }

    /** The jumps written that had a malfunction: number, date, malfunction and whether the reserve was used. */
    static void writeMalfunctions(FileExporter exporter) throws IOException {
        for (Jump jump : exported(exporter)) {
            if (!jump.getMalfunction().isEmpty() || jump.isMalfunctionR()) {
                exporter.line("Malfunction", jump.getNumber(), jump.getFormatted("Date"), jump.getMalfunction(),
                        jump.isMalfunctionR() ? "Reserve" : "");
            }
        }
    }

    private static boolean isExported(int column) {
        for (int skipped : SKIPPED) {
            if (column == skipped) {
                return false;
            }
        }
        return true;
    }

    /** The jumps {@link #writeJumps} wrote. */
    private static java.util.List<Jump> exported(FileExporter exporter) {
        Vector<Jump> jumps = LogbookModel.getInstance().getJumps();
        return jumps.subList(0, Math.min(exporter.rowCount, jumps.size()));
    }

    /** Writes one line of cells; a cell holding the separator, a quote or a line break is quoted. */
    private void line(Object... cells) throws IOException {
        for (int i = 0; i < cells.length; i++) {
            if (i > 0) {
                writer.write(CsvReader.separator);
            }
            String text = cells[i] == null ? "" : cells[i].toString();
            if (text.indexOf(CsvReader.separator) >= 0 || text.indexOf('"') >= 0 || text.indexOf('\n') >= 0
                    || text.indexOf('\r') >= 0) {
                text = '"' + text.replace("\"", "\"\"") + '"';
            }
            writer.write(text);
        }
        writer.write(LINE_END);
    }
}
