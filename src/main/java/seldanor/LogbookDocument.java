package seldanor;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.logging.Level;

/**
 * The logbook document: the file in the user's data folder that holds the jumper's profile
 * ({@link DiverProfile}) and the jumps ({@link SerializedItems}), written with XStream.
 * <p>
 * It is loaded when first used and written again after each change ({@link #markDirty()}
 * leads, through a {@link LogbookChangeListener}, to {@link #refresh()}) and on exit
 * ({@link #refresh()}).
 * The data folder is the system property {@value #DATA_FOLDER_PROPERTY}, or the folder
 * ".seldanor" in the user's home.
 */
public class LogbookDocument {

    /** System property naming the data folder. */
    public static final String DATA_FOLDER_PROPERTY = "seldanor.data";
    /** Name of the logbook file in the data folder. */
    public static final String FILE_NAME = "logbook.xml";
    /** Registry property fired when the logbook changed. */
    public static final String CHANGED = "logbookChanged";

    private static LogbookDocument instance;

    /** Whether the file holds every change. */
    public boolean saved = true;

    private File file;

    private LogbookDocument() {
        file = new File(getDataFolder(), FILE_NAME);
        PropertyChangeRegistry.getInstance().addListener(CHANGED, new LogbookChangeListener(this));
    }

    /** The logbook document; the first call loads the logbook file. */
    public static synchronized LogbookDocument getInstance() {
        if (instance == null) {
            instance = new LogbookDocument();
            instance.load(null);
        }
        return instance;
    }

    /** The user's data folder. */
    public static File getDataFolder() {
        String folder = System.getProperty(DATA_FOLDER_PROPERTY);
        return folder != null ? new File(folder) : new File(System.getProperty("user.home"), ".seldanor");
    }

    public File getFile() {
        return file;
    }

    /** Notes that the logbook changed; the change is written soon after. */
    public void markDirty() {
        saved = false;
        PropertyChangeRegistry.getInstance().firePropertyChange(this, CHANGED, this);
    }

    /** Writes the logbook if it has unsaved changes. */
    public void refresh() {
        if (!saved) {
            save();
        }
    }

    /** What happens to the document now, for the status line. */
    public String describe() {
        return (saved ? "Logbook " : "Saving the logbook to ") + file.getPath();
    }

    /**
     * Reads the logbook from a file (null: the document's file), which becomes the document's
     * file. A missing file gives an empty logbook. Returns false if the file could not be read;
     * the logbook and the document's file then stay as they were.
     */
    public synchronized boolean load(File source) {
        File from = source != null ? source : file;
        LogbookModel model = LogbookModel.getInstance();
        if (!from.exists()) {
            file = from;
            model.setJumps(null);
            saved = true;
            return true;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(from), StandardCharsets.UTF_8)) {
            ObjectInputStream in = createXStream().createObjectInputStream(reader);
            in.readObject();
            SerializedItems items = (SerializedItems) in.readObject();
            in.close();
            file = from;
            model.setJumps(items.getItems());
            model.time = new Date(file.lastModified());
            saved = true;
            AppLogger.getLogger().info("Logbook loaded from " + file + ": " + LogbookModel.count + " jumps");
            return true;
        } catch (Exception e) {
            AppLogger.getLogger().log(Level.SEVERE, "The logbook " + from + " could not be read", e);
            return false;
        }
    }

    /** Writes the logbook to the document's file. Returns false if it could not be written. */
    public synchronized boolean save() {
        File folder = file.getAbsoluteFile().getParentFile();
        File temporary = new File(folder, file.getName() + ".tmp");
        try {
            Files.createDirectories(folder.toPath());
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(temporary), StandardCharsets.UTF_8)) {
                writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
                ObjectOutputStream out = createXStream().createObjectOutputStream(writer, "logbook");
                out.writeObject(DiverProfile.getInstance());
                out.writeObject(new SerializedItems(LogbookModel.getInstance().getJumps()));
                out.close();
            }
            Files.move(temporary.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            LogbookModel.getInstance().time = new Date();
            saved = true;
            AppLogger.getLogger().fine("Logbook saved to " + file);
            return true;
        } catch (IOException e) {
            AppLogger.getLogger().log(Level.SEVERE, "The logbook " + file + " could not be written", e);
            return false;
        }
    }

    /** The XStream that reads and writes the logbook. */
    static XStream createXStream() {
        XStream xstream = new XStream();
        xstream.allowTypesByWildcard(new String[] {"seldanor.**"});
        xstream.registerConverter(new DateConverter());
        xstream.registerConverter(new CalendarConverter());
        xstream.alias("profile", DiverProfile.class);
        xstream.alias("jumps", SerializedItems.class);
        xstream.processAnnotations(new Class<?>[] {
                DiverProfile.class, SerializedItems.class, Jump.class, RigRecord.class, EquipmentList.class,
                LicenseInfo.class, LicenseList.class, RatingList.class, AwardList.class, FallRateList.class,
                UnitSnapshot.class, Keywords.class, NamedOffset.class, ChartData.class, SplineCurve.class,
                SplineTrack.class, WaypointList.class, Waypoint.class, AnnotationList.class});
        xstream.autodetectAnnotations(true);
        return xstream;
    }
}
