/*
 * Reads a device memory dump, from a file or a serial port, and turns it into record items with
 * pressure traces. prepare asks for confirmation (unless skipped) before the settings dialog
 * opens. next then fills a fixed-size buffer, stopping whenever the shared tracker is disposed,
 * and parseRecords unpacks it into pages, records and traces. Record names are gathered in
 * seenNames, whose order fixes each item's nameIndex and the size of the per-name arrays;
 * createJump later turns each item into a logbook jump.
 */
package seldanor;

import Serialio.SerInputStream;
import Serialio.SerialPortLocal;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Сеанс чтения данных из файла или через последовательный порт.
 */
public class MemoryDumpReader extends Session {

    /**
     * Starts as not loaded and modified, with the folder set to the title's text and a single
     * default path.
     */
    MemoryDumpReader() {
        this.title = strings[9];
        this.folder = title;
        this.paths = new String[] { strings[11] };
        this.loaded = false;
        this.modified = true;
    }

    /**
     * Сеансу требуется предварительно задать параметры.
     */
    @Override
    protected void prepare() {
        // With confirmation skipped, the settings dialog opens at once; cancelling the warning
        // instead disposes the tracker.
        if(!Settings.skipConfirmation() ?
            (JOptionPane.showConfirmDialog(MainWindow.getInstance(), strings[0],
                strings[1], JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION) :
                true) {
            new SettingsDialog4(mainFrame, tracker, this).setVisible(true);
        }
        else {
            tracker.dispose();
        }
    }

    /**
     * Texts for messages, log lines, the file filter and the property value compared in
     * parseRecords, each passed through decode once at class load.
     */
    private static final String[] strings;
    /**
     * Indexed by a dump record's name number; parseRecords rejects any number from 12 upward, the
     * length of this array.
     */
    static final String[] recordNames;

    static {
        strings = new String[] {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode("")
        };
        // Элементы 1, 2, 7 и 8 хранятся без кодирования.
        recordNames = new String[] {
            decode(""), "", "", decode(""), decode(""), decode(""),
            decode(""), "", "", decode(""), decode(""), decode("")
        };
    }

    /**
     * XORs each character with a key picked by its position modulo 5, so applying it twice gives
     * back the input; the result is interned, so equal texts share one instance.
     */
    private static String decode(String str) {
        char[] string = str.toCharArray();
        for(int i = 0; i < string.length; ++i) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 74;
                    break;
            }
            string[i] ^= key;
        }
        return new String(string).intern();
    }

    /**
     * Distinct record names in the order first met; each item's nameIndex points into this list.
     */
    private ArrayList<String> seenNames = new ArrayList<>();

    String header = "";
    int recordCount;
    /**
     * next reads until all 32958 characters (65916 / 2) are filled or the tracker is disposed.
     */
    final char[] buffer = new char[65916 / 2];

    /**
     * Reads from the file at currentPath when ready is set, otherwise from the serial port of that
     * name, then parses and shows the result; exceptions are logged and rethrown, and reader and
     * port are closed in every case.
     */
    @SuppressWarnings("SleepWhileInLoop")
    @Override
    MemoryDumpReader next() throws Exception {
        InputStreamReader input = null;
        SerialPortLocal port = null;
        AppLogger.getLogger().info(strings[3] + folder +
            strings[5] + currentPath);
        try {
            int n, ch;
            if(ready) {
                input = new InputStreamReader(new FileInputStream(
                    currentPath));
            }
            else {
                port = new SerialPortLocal();
                port.setPortName(currentPath);
                port.setBitRate(8);
                port.setDataBits(3);
                port.setStopBits(0);
                port.setParity(0);
                port.setHandshake(0);
                port.open();
                port.setTimeoutRx(0);
                // RTS is dropped and raised again with half-second pauses before reading starts.
                port.setRTS(false);
                try {
                    Thread.sleep(500);
                }
                catch(InterruptedException e) {
                    // Игнор.
                }
                port.setRTS(true);
                try {
                    Thread.sleep(500);
                }
                catch(InterruptedException e) {
                    // Игнор.
                }
                input = new InputStreamReader(new SerInputStream(port));
            }
            tracker.logStatus(strings[2], Level.FINE);
            // Собственно считывание:
            n = 0;
            // Ожидание первого символа с кодом не меньше 32:
            while(!tracker.isDisposed()) {
                // Polls every 50 ms instead of blocking, so disposing the tracker ends the wait;
                // characters below 32 before the first printable one are dropped.
                if(!input.ready()) {
                    try {
                        Thread.sleep(50);
                    }
                    catch(InterruptedException e) {
                        // Игнор.
                    }
                    continue;
                }
                ch = (char)input.read();
                if(ch >= 32) {
                    buffer[n++] = (char)ch;
                    break;
                }
            }
            if(!tracker.isDisposed()) {
                tracker.logStatus(strings[10], Level.FINE);
                tracker.setRunning(false);
                tracker.setMaximum(buffer.length);
                tracker.setValue(0);
            }
            // Чтение остальных данных до заполнения буфера:
            while(n < buffer.length && !tracker.isDisposed()) {
                // read may return fewer characters than asked, so n advances by the count read
                // until the buffer is full.
                if(input.ready()) {
                    n += input.read(buffer, n, buffer.length - n);
                    tracker.setValue(n);
                }
                else {
                    try {
                        Thread.sleep(50);
                    }
                    catch(InterruptedException e) {
                        // Игнор.
                    }
                }
            }
            if(!tracker.isDisposed()) {
                // Обработка буфера
                parseRecords(buffer);
                // One slot per distinct name found; headers and options get one slot each.
                keys = seenNames.toArray(new String[0]);
                indexes = new int[keys.length];
                enabled = new boolean[keys.length];
                units = new String[keys.length];
                labels = new String[keys.length];
                headers = new String[1];
                options = new String[1];
                AppLogger.getLogger().info(strings[8]);
                // Вывод результатов
                if(items.size() > 0) {
                    // Results appear only when items exist: in the parameter dialog, or with its
                    // values cleared and a tip task queued on the event thread.
                    if(AppUtils.isParameterDialogEnabled()) {
                        new ActionOwnerFrame(MainWindow.getInstance(), tracker, this).
                            setVisible(true);
                    }
                    else {
                        new ActionOwnerFrame(MainWindow.getInstance(), tracker, this).
                            clearValues(true);
                        SwingUtilities.invokeLater(new MemoryDumpTipTask(this));
                    }
                }
            }
            else {
                AppLogger.getLogger().info(strings[4]);
            }
        }
        catch(Exception ex) {
            AppLogger.getLogger().severe(strings[6] + ex);
            AppLogger.getLogger().throwing(strings[9],
                strings[7], ex);
            throw ex;
        }
        finally {
            // Close errors are ignored so they cannot hide an exception thrown above.
            if(input != null) {
                try {
                    input.close();
                }
                catch(Exception ex) {
                    // Игнор.
                }
            }
            if(port != null) {
                try {
                    port.close();
                }
                catch(Exception ex) {
                    // Игнор.
                }
            }
        }
        return this;
    }

    /**
     * Unpacks the buffer into 16300 page values, then reads header fields, up to 200 records and
     * up to 10 pressure traces; a value pair combines as first * 255 + second, so 2 and 10 give
     * 520.
     */
    private void parseRecords(char[] data) {
        final int ITEM_SIZE = 30;
        final int AMPLITUDE_LIMIT = 250;
        int i, n, n2, lastKnown;
        boolean skipKnown;
        PageRecord item;
        PressureTrace trace;
        HashMap<Integer, PageRecord> records = new HashMap<>(200);
        // For an empty logbook lastKnown is -1, and since ids are never negative every record is
        // kept.
        lastKnown = (LogbookModel.getInstance().getRowCount() == 0 ? -1 :
            LogbookModel.getInstance().getHighestNumber());
        skipKnown = AppUtils.getProperty(folder).equals(strings[15]);
        tracker.logStatus(strings[17], Level.FINE);
        i = 0;
        // Пропуск управляющих символов и чтение строки заголовка до '\r'.
        while(true) {
            // Leading control characters are skipped; the header runs up to the '\r', and the '\r'
            // and the character after it are passed over.
            if(data[i] < 32) {
                ++i;
                continue;
            }
            while(true) {
                if(data[i] != '\r') {
                    header += data[i++];
                    continue;
                }
                else {
                    i+=2;
                    break;
                }
            }
            break;
        }
        // Длина распакованных данных:
        n = Base64Codec.decodeLength(
            data[i], data[i+1], data[i+2], data[i+3]);
        // Passes the four length characters and the two that follow them.
        i+=6;
        // The decoded length must cover 163 pages of 100 values, 16300 in all, else the dump is
        // rejected.
        if(n < 163 * 100) {
            throw new IllegalArgumentException(String.valueOf(n));
        }
        char[] pageData = new char[163 * 100];
        tracker.setMaximum(163);
        // Распаковка страниц по 100 символов.
        for(n=0, tracker.setValue(n); n < 163; ++n) {
            tracker.setValue(n);
            for(n2 = 0; n2 < 100; ++n2) {
                // Each value takes two characters and each page two more after it, so a page uses
                // 202 characters; page 3's value 7 lands at index 307.
                pageData[n * 100 + n2] =
                    Base64Codec.decodeCount(data[i], data[i+1]);
                i += 2;
            }
            i += 2; // Пропуск двух символов после страницы.
        }
        // Value 165 splits into hundreds and rest: 1203 gives rows 12, columns 3 and note "123".
        rows = pageData[165] / 100;
        columns  = pageData[165] % 100;
        note = rows + "" + columns;
        // Arithmetic happens only in the first term; after it each value is appended as decimal
        // text.
        description = pageData[11] * 100 + pageData[12] - 1998 + ""
            + (int)pageData[13] + (int)pageData[14] +
            "" + (int)pageData[15] +
            "" + (int)pageData[16] +
            "" + (int)pageData[17] +
            "" + (int)pageData[18] +
            "" + (pageData[164] * 255 +
            pageData[165]);
        count = pageData[230] * 255 + pageData[231];
        this.limit = pageData[232];
        offset = pageData[233];
        total = pageData[234];
        // Извлечение записей:
        tracker.setMaximum(200);
        tracker.setValue(0);
        // 200 slots of 30 values, from 300 up to 6300; slot 2 starts at 360.
        for(n = 0, i = 300; n < 200; ++n, i += ITEM_SIZE) {
            tracker.setValue(n);
            if(pageData[i] == 255) {
                continue;
            }
            item = new PageRecord();
            item.id = pageData[i] * 255 +
                pageData[i + 1];
            if(!skipKnown || item.id > lastKnown) {
                item.left = (int)Base64Codec.decodePosition(pageData[i + 2] * 255 + pageData[i + 3]);
                item.right = (int)Base64Codec.decodePosition(pageData[i + 4] * 255 + pageData[i + 5]);
                item.code = pageData[i + 6] * 255 + pageData[i + 7];
                item.nameIndex = pageData[i + 8];
                // A name number past recordNames makes the whole dump invalid.
                if(item.nameIndex >= recordNames.length) {
                    throw new IllegalArgumentException(
                        String.valueOf(item.nameIndex));
                }
                if(!seenNames.contains(recordNames[
                    item.nameIndex])) {
                    seenNames.add(recordNames[item.nameIndex]);
                }
                item.nameIndex = seenNames.indexOf(
                    recordNames[item.nameIndex]);
                // Year from values 11 and 12, month from 10, day from 9, shifted for the Date
                // constructor's year-1900 and zero-based month.
                item.date = new Date(pageData[i + 11] * 255 +
                    pageData[i + 12] -1900, pageData[i + 10]  -1,
                        pageData[i + 9]);
                item.value1 = (int)Base64Codec.decodeValue(pageData[i + 13] * 255 + pageData[i + 14]);
                item.value2 = (int)Base64Codec.decodeValue(pageData[i + 15] * 255 + pageData[i + 16]);
                item.value3 = (int)Base64Codec.decodeValue(pageData[i + 17] * 255 + pageData[i + 18]);
                item.value4 = (int)Base64Codec.decodeValue(pageData[i + 19] * 255 + pageData[i + 20]);
                item.value5 = (int)Base64Codec.decodeValue(pageData[i + 21] * 255 + pageData[i + 22]);
                item.value6 = (int)Base64Codec.decodeValue(pageData[i + 23] * 255 + pageData[i + 24]);
                item.value7 = (int)Base64Codec.decodeValue(pageData[i + 25] * 255 + pageData[i + 26]);
                item.value8 = (int)Base64Codec.decodeValue(pageData[i + 27] * 255 + pageData[i + 28]);
                items.add(item);
                records.put(item.id, item);
            }
            else {
                // Reached only with skipKnown on and the id at or below lastKnown.
                ++Statistics.skippedRecords;
            }
        }
        // Counts every item in the session's list after this parse.
        recordCount = items.size();
        tracker.setMaximum(10);
        tracker.setValue(0);
        // Извлечение кривых для найденных записей:
        for(n = 0; n < 10; ++n) {
            tracker.setValue(n);
            // 10 blocks of 1000 values from 6300, the last ending exactly at 16300; block 4 starts
            // at 10300.
            i = 6300 + 1000 * n;
            // Empty blocks and ids without a record parsed in this pass get no trace.
            if(pageData[i] == 255 || records.get(
                pageData[i] * 255 + pageData[i + 1]) == null) {
                continue;
            }
            trace = new PressureTrace();
            trace.base = pageData[i] * 255 + pageData[i + 1];
            if(skipKnown && trace.base <= lastKnown) {
                continue;
            }
            trace.groundPressure = (pageData[i + 2] *
                255 + pageData[i + 3]) * 10;
            // A stored 200 in the block's last pair gives 200 / 2 - 5 = 95 samples.
            int sampleCapacity =
                (pageData[i + 998] * 255 + pageData[i + 999]) / 2 - 5;
            // Samples start 10 values into the block, two values each, and must stay inside
            // pageData; the last block, at 15300, fits at most 495.
            if(sampleCapacity < 0 ||
                i + 10 + sampleCapacity * 2 > pageData.length) {
                throw new IllegalArgumentException(
                    String.valueOf(sampleCapacity));
            }
            trace.pressureSamples = new Vector<>(sampleCapacity);
            // capacity() equals sampleCapacity here, since adding no more elements than the
            // initial capacity never grows the Vector.
            for(n2 = 0; n2 < trace.pressureSamples.capacity(); ++n2) {
                trace.pressureSamples.add(pageData[i + 10 + n2 * 2] * 255
                    + pageData[i + 10 + n2 * 2 + 1]);
                // Such a sample is logged as severe but still kept.
                if(pageData[i + 10 + n2 * 2] > AMPLITUDE_LIMIT ||
                    pageData[i + 10 + n2 * 2 + 1] == 255) {
                    AppLogger.getLogger().severe(trace.base +
                        strings[19] + (int)pageData[i + 10 + n2 * 2] +
                        strings[18] +
                        (int)pageData[i + 10 + n2 * 2 + 1]);
                }
            }
            trace.processSamples();
            records.get(trace.base).trace = trace;
        }
        AppLogger.getLogger().fine(strings[16]);
        // Checking the level first avoids building this session's full text when finest logging is
        // off.
        if(AppLogger.getLogger().isLoggable(Level.FINEST)) {
            AppLogger.getLogger().finest(strings[14] + this);
        }
    }

    /**
     * Makes the logbook jump of a dump record: its number, date, the two positions as exit and
     * deployment altitudes, the code as freefall time, and its pressure curve, with the values
     * set for its name.
     */
    @Override
    Jump createJump(DeviceRecord record) {
        // The record must be a PageRecord from parseRecords, or the cast throws.
        PageRecord item = (PageRecord) record;
        return importedJump(item.id, item.date, item.left, item.right, item.code, item.trace, item.nameIndex);
    }

    @Override
    ExtensionFileFilter createFileFilter() {
        return new ExtensionFileFilter(strings[12],
            new String[] { strings[13] });
    }

    @Override
    boolean isMultiSelect() {
        return false;
    }

    @Override
    public String toString() {
        // Joins the header, the record count and the session's own text between fixed labels.
        return  strings[22] + header + strings[21] + recordCount + strings[20] +
            super.toString();
    }
}
