package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * One logbook entry: a jump with its number, date, altitudes, times, type flags, team,
 * malfunction, note, video, signature, equipment and its recorded track (profile).
 * <p>
 * Jumps compare by number. They are written by XStream as the "jump" elements of
 * {@link SerializedItems}. Altitudes are in metres, times in seconds, rates in m/s.
 */
@XStreamAlias("jump")
public class Jump implements Comparable<Jump> {

    @XStreamAsAttribute
    @XStreamAlias("number")
    private int number;
    /** Date and time of the jump. */
    @XStreamAlias("date")
    private Date date = new Date();
    /** ID of the time zone the jump was made in. */
    @XStreamAsAttribute
    @XStreamAlias("zone")
    private String zone = TimeZone.getDefault().getID();
    @XStreamAlias("place")
    private String place;
    @XStreamAlias("aircraft")
    private String aircraft;
    @XStreamAlias("type")
    private String type;
    @XStreamAlias("typeC")
    private boolean typeC;
    @XStreamAlias("typeN")
    private boolean typeN;
    @XStreamAlias("typeV")
    private boolean typeV;
    @XStreamAlias("exit")
    private int exitAltitude;
    @XStreamAlias("deployment")
    private int deploymentAltitude;
    @XStreamAlias("freefall")
    private int freeFallTime;
    @XStreamAlias("canopy")
    private int canopyTime;
    @XStreamAlias("averageRate")
    private Double averageRate;
    @XStreamAlias("maximumRate")
    private Double maximumRate;
    @XStreamAlias("mode")
    private EditMode editMode = EditMode.Manual;
    @XStreamAlias("team")
    private String team;
    @XStreamAlias("points")
    private int points;
    @XStreamAlias("size")
    private int size;
    @XStreamAlias("malfunction")
    private String malfunction;
    @XStreamAlias("reserve")
    private boolean malfunctionR;
    /** Number of the rig (see {@link RigRecord#n}) in the jumper's profile. */
    @XStreamAlias("equipment")
    private Integer equipment;
    @XStreamAlias("note")
    private String note;
    /** The note as formatted (HTML) text from the notes editor. */
    @XStreamAlias("noteFormatted")
    private String noteFormatted;
    @XStreamAlias("video")
    private NamedOffset video;
    @XStreamAlias("signature")
    private ChartData signature;
    @XStreamAlias("profile")
    private SplineCurve profile;
    @XStreamAlias("modified")
    private Date modified = new Date();

    /** Free-fall time of this and all earlier jumps plus the profile's prior free fall; set by LogbookModel. */
    transient long totalFreeFallTime;

    public Jump() {
    }

    public Jump(int number) {
        this.number = number;
    }

    /** A copy of this jump for a new logbook entry; the track, video and signature are not copied. */
    public Jump copy() {
        Jump copy = new Jump(number);
        copy.date = (Date) getDate().clone();
        copy.zone = zone;
        copy.place = place;
        copy.aircraft = aircraft;
        copy.type = type;
        copy.typeC = typeC;
        copy.typeN = typeN;
        copy.typeV = typeV;
        copy.exitAltitude = exitAltitude;
        copy.deploymentAltitude = deploymentAltitude;
        copy.freeFallTime = freeFallTime;
        copy.canopyTime = canopyTime;
        copy.averageRate = averageRate;
        copy.maximumRate = maximumRate;
        copy.editMode = editMode;
        copy.team = team;
        copy.points = points;
        copy.size = size;
        copy.malfunction = malfunction;
        copy.malfunctionR = malfunctionR;
        copy.equipment = equipment;
        copy.note = note;
        copy.noteFormatted = noteFormatted;
        return copy;
    }

    @Override
    public int compareTo(Jump other) {
        return Integer.compare(number, other.number);
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Date getDate() {
        if (date == null) {
            date = new Date();
        }
        return date;
    }

    /** Sets the instant of the jump, keeping its time zone. */
    public void setDate(Date date) {
        this.date = date;
    }

    /** Date and time of the jump in the time zone it was made in (a new calendar on each call). */
    public Calendar getTimestamp() {
        Calendar timestamp = new GregorianCalendar(zone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(zone));
        timestamp.setTime(getDate());
        return timestamp;
    }

    /** Sets the instant and the time zone of the jump. */
    public void setTimestamp(Calendar timestamp) {
        this.date = timestamp.getTime();
        this.zone = timestamp.getTimeZone().getID();
    }

    public String getPlace() {
        return place == null ? "" : place;
    }

    public void setPlace(String place) {
        this.place = empty(place);
    }

    public String getAircraft() {
        return aircraft == null ? "" : aircraft;
    }

    public void setAircraft(String aircraft) {
        this.aircraft = empty(aircraft);
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = empty(type);
    }

    public boolean isTypeC() {
        return typeC;
    }

    public boolean isTypeN() {
        return typeN;
    }

    public boolean isTypeV() {
        return typeV;
    }

    public int getExitAltitude() {
        return exitAltitude;
    }

    public void setExitAltitude(int exitAltitude) {
        this.exitAltitude = exitAltitude;
    }

    public int getDeploymentAltitude() {
        return deploymentAltitude;
    }

    public void setDeploymentAltitude(int deploymentAltitude) {
        this.deploymentAltitude = deploymentAltitude;
    }

    /** Free-fall time in seconds. */
    public int getFreeFallTime() {
        return freeFallTime;
    }

    public void setFreeFallTime(int freeFallTime) {
        this.freeFallTime = freeFallTime;
    }

    /** Canopy time in seconds. */
    public int getCanopyTime() {
        return canopyTime;
    }

    public void setCanopyTime(int canopyTime) {
        this.canopyTime = canopyTime;
    }

    /** Moves the deployment by the given number of seconds: free-fall time grows, canopy time shrinks. */
    public void applyOffset(int seconds) {
        freeFallTime += seconds;
        canopyTime -= seconds;
    }

    public Double getAverageRate() {
        return averageRate;
    }

    public void setAverageRate(double averageRate) {
        this.averageRate = averageRate;
    }

    public Double getMaximumRate() {
        return maximumRate;
    }

    public void setMaximumRate(double maximumRate) {
        this.maximumRate = maximumRate;
    }

    public EditMode getEditMode() {
        return editMode;
    }

    public void setEditMode(EditMode editMode) {
        this.editMode = editMode;
    }

    /**
     * Computes the free-fall time from the altitudes when the edit mode has a fall rate
     * (Standard, Vertical, Custom); entered and imported times are left as they are.
     */
    void computeFreeFallTime() {
        if (editMode != null && editMode.getSpeed() != null && editMode.getSpeed() > 0) {
            freeFallTime = (int) Math.round((exitAltitude - deploymentAltitude) / editMode.getSpeed());
        }
    }

    public String getTeam() {
        return team == null ? "" : team;
    }

    public void setTeam(String team) {
        this.team = empty(team);
    }

    public int getPoints() {
        return points;
    }

    public int getSize() {
        return size;
    }

    public String getMalfunction() {
        return malfunction == null ? "" : malfunction;
    }

    public void setMalfunction(String malfunction) {
        this.malfunction = empty(malfunction);
    }

    /** Whether the malfunction ended under the reserve. */
    public boolean isMalfunctionR() {
        return malfunctionR;
    }

    /** The rig used, looked up by its number in the jumper's profile; null if none. */
    public RigRecord getEquipment() {
        return equipment == null ? null : DiverProfile.getInstance().getEquipment(equipment.intValue());
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public void setNote(String note) {
        this.note = empty(note);
    }

    public String getNoteFormatted() {
        return noteFormatted;
    }

    public void setNoteFormatted(String noteFormatted) {
        this.noteFormatted = noteFormatted;
    }

    public NamedOffset getVideo() {
        return video;
    }

    /** Sets the video file of this jump, keeping its offset. */
    public void setPath(String path) {
        if (video == null) {
            video = new NamedOffset(path);
        } else {
            video.setName(path);
        }
    }

    /** Sets the video offset (seconds) of this jump; null clears it. */
    public void setTime(Double time) {
        if (video == null) {
            video = new NamedOffset();
        }
        video.setOffset(time);
    }

    public boolean hasSignature() {
        return signature != null;
    }

    /** Stamps a copy of the given signature image on this jump; null removes the signature. */
    public void setSignature(ChartData signature) {
        this.signature = signature == null ? null : new ChartData(signature.getImage());
    }

    /** The recorded track (profile) of this jump, or null. */
    public SplineCurve getProfile() {
        return profile;
    }

    public void setProfile(SplineCurve profile) {
        this.profile = profile;
    }

    /** Marks this jump as changed now. */
    public void touch() {
        modified = new Date();
    }

    /** Marks this jump as changed and the logbook as needing to be saved. */
    public void markModified() {
        touch();
        LogbookDocument.getInstance().markDirty();
    }

    /** The value of this jump in the given model column of {@link LogbookModel}. */
    Object getValue(int column) {
        switch (column) {
            case LogbookModel.NUMBER: return number;
            case LogbookModel.DATE: return getDate();
            case LogbookModel.PLACE: return getPlace();
            case LogbookModel.AIRCRAFT: return getAircraft();
            case LogbookModel.TYPE: return getType();
            case LogbookModel.TYPE_C: return typeC;
            case LogbookModel.TYPE_N: return typeN;
            case LogbookModel.TYPE_V: return typeV;
            case LogbookModel.EXIT: return exitAltitude;
            case LogbookModel.DEPLOYMENT: return deploymentAltitude;
            case LogbookModel.FREE_FALL: return freeFallTime;
            case LogbookModel.CANOPY: return canopyTime;
            case LogbookModel.TOTAL_FREE_FALL: return totalFreeFallTime;
            case LogbookModel.AVERAGE_RATE: return averageRate;
            case LogbookModel.MAXIMUM_RATE: return maximumRate;
            case LogbookModel.MODE: return editMode == null ? null : new EditModeCell(editMode.name());
            case LogbookModel.TEAM: return getTeam();
            case LogbookModel.POINTS: return points;
            case LogbookModel.SIZE: return size;
            case LogbookModel.MALFUNCTION: return getMalfunction();
            case LogbookModel.RESERVE: return malfunctionR;
            case LogbookModel.EQUIPMENT: return getEquipment() == null ? "" : getEquipment().toString();
            case LogbookModel.NOTE: return getNote();
            case LogbookModel.PROFILE: return profile;
            case LogbookModel.SIGNATURE: return signature;
            case LogbookModel.VIDEO: return video;
            default: return null;
        }
    }

    /**
     * Sets the value of an editable model column. Changing an altitude recomputes the free-fall
     * time for the fall-rate modes; entering a free-fall time makes the jump manually edited.
     */
    void setValue(int column, Object value) {
        switch (column) {
            case LogbookModel.NUMBER: number = intValue(value); break;
            case LogbookModel.DATE: setDate((Date) value); break;
            case LogbookModel.PLACE: setPlace((String) value); break;
            case LogbookModel.AIRCRAFT: setAircraft((String) value); break;
            case LogbookModel.TYPE: setType((String) value); break;
            case LogbookModel.TYPE_C: typeC = (Boolean) value; break;
            case LogbookModel.TYPE_N: typeN = (Boolean) value; break;
            case LogbookModel.TYPE_V: typeV = (Boolean) value; break;
            case LogbookModel.EXIT: exitAltitude = intValue(value); computeFreeFallTime(); break;
            case LogbookModel.DEPLOYMENT: deploymentAltitude = intValue(value); computeFreeFallTime(); break;
            case LogbookModel.FREE_FALL: freeFallTime = intValue(value); editMode = EditMode.Manual; break;
            case LogbookModel.CANOPY: canopyTime = intValue(value); break;
            case LogbookModel.TEAM: setTeam((String) value); break;
            case LogbookModel.POINTS: points = intValue(value); break;
            case LogbookModel.SIZE: size = intValue(value); break;
            case LogbookModel.MALFUNCTION: setMalfunction((String) value); break;
            case LogbookModel.RESERVE: malfunctionR = (Boolean) value; break;
            case LogbookModel.NOTE: setNote((String) value); break;
            default: return;
        }
        touch();
    }

    /**
     * The value of the named column as the navigation tree and the distinct-value lists show it:
     * dates as a date, other values as their text, missing values as "".
     */
    public Object getFormatted(String column) {
        Object value = getValue(LogbookModel.getColumnIndex(column));
        if (value == null) {
            return "";
        }
        if (value instanceof Date) {
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format((Date) value);
        }
        if (value instanceof NamedOffset) {
            return ((NamedOffset) value).getName();
        }
        if (value instanceof EditModeCell) {
            return ((EditModeCell) value).getText();
        }
        return value.toString();
    }

    /** The jump as one line of tab-separated column values (the text dragged out of the table). */
    public String getText() {
        StringBuilder text = new StringBuilder();
        String[] names = LogbookModel.getColumnNames();
        for (int column = 0; column < names.length; column++) {
            if (column > 0) {
                text.append('\t');
            }
            if (column != LogbookModel.PROFILE && column != LogbookModel.SIGNATURE) {
                text.append(getFormatted(names[column]));
            }
        }
        return text.toString();
    }

    @Override
    public String toString() {
        return "#" + number + " " + DateFormat.getDateTimeInstance().format(getDate());
    }

    private static int intValue(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }

    private static String empty(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
