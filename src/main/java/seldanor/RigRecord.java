/*
 * Holds one rig of the logbook: harness, main and reserve canopies and AAD, each with its serial
 * and date of manufacture. XStream maps it to XML through the aliases and attributes. Text getters
 * turn null into an empty string, while the getRaw ones return the stored field as it is; date
 * getters fill in 1 January 2000, or today for the inspection. describeGear and formatSequence
 * build the display text from the fields and from two strings that lookup derives when the class
 * loads. isInUse and getTotalJumps scan every jump of the LogbookModel singleton on each call.
 */
package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class RigRecord {

    /**
     * Filled once at class load; index 0 ends the text of formatSequence and index 1 separates the
     * parts in describeGear.
     */
    private static final String[] lookupStrings = lookup("-O", "\\O");

    /**
     * n and active are written as XML attributes rather than child elements; a new record starts
     * active.
     */
    @XStreamAsAttribute
    Integer n;
    @XStreamAsAttribute
    @XStreamAlias("active")
    boolean active = true;
    /**
     * May be null; getPreviousJumps and getTotalJumps read null as 0.
     */
    @XStreamAlias("previousJumps")
    Integer previousJumps;
    
    @XStreamAlias("harness")
    String harness;
    @XStreamAlias("harnessSerial")
    String harnessSerial;
    @XStreamAlias("harnessDOM")
    Calendar harnessManufactured;

    @XStreamAlias("mainCanopy")
    String mainCanopy;
    @XStreamAlias("mainSize")
    String mainSize;
    @XStreamAlias("mainSerial")
    String mainSerial;
    @XStreamAlias("mainDOM")
    Calendar mainManufactured;

    @XStreamAlias("reserveCanopy")
    String reserveCanopy;
    @XStreamAlias("reserveSize")
    String reserveSize;
    @XStreamAlias("reserveSerial")
    String reserveSerial;
    @XStreamAlias("reserveDOM")
    Calendar reserveManufactured;

    @XStreamAlias("aad")
    String aad;
    @XStreamAlias("aadSerial")
    String aadSerial;
    @XStreamAlias("aadDOM")
    Calendar aadManufactured;

    @XStreamAlias("inspectionDate")
    Calendar inspectionDate;
    
    /**
     * Starts as the moment the object was constructed.
     */
    @XStreamAlias("modified")
    Date modified = new Date();
            
    /**
     * transient, so XStream leaves it out of the XML; isInUse overwrites it on every call.
     */
    private transient Boolean inUseCache = null;

    // Decodes each string by XOR-ing its characters with a repeating 5-value key.
    private static String[] lookup(String... encoded) {
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            // The key cycles over five values by position, so positions 0, 5 and 10 use 112 and
            // position 4 uses 6; an empty string stays empty.
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 112;
                        break;
                    case 1:
                        key = 111;
                        break;
                    case 2:
                        key = 64;
                        break;
                    case 3:
                        key = 82;
                        break;
                    default:
                        key = 6;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            // Interned, so equal results share one String instance.
            decoded[index] = new String(chars).intern();
        }
        return decoded;
    }

    /**
     * Returns an empty string for null so callers can show or join the value without a check;
     * getRawHarness keeps the null.
     */
    String getHarness() {
        return harness != null ? harness : "";
    }

    String getMainCanopy() {
        return mainCanopy != null ? mainCanopy : "";
    }

    String getReserveCanopy() {
        return reserveCanopy != null ? reserveCanopy : "";
    }

    String getAad() {
        return aad != null ? aad : "";
    }

    String getMainSize() {
        return mainSize != null ? mainSize : "";
    }

    String getReserveSize() {
        return reserveSize != null ? reserveSize : "";
    }

    String getHarnessSerial() {
        return harnessSerial != null ? harnessSerial : "";
    }

    String getMainSerial() {
        return mainSerial != null ? mainSerial : "";
    }

    String getReserveSerial() {
        return reserveSerial != null ? reserveSerial : "";
    }

    String getAadSerial() {
        return aadSerial != null ? aadSerial : "";
    }

    /**
     * When no date is stored, each call makes a new calendar for 1 January 2000, so changes to the
     * returned object are not kept.
     */
    public Calendar getHarnessManufactured() {
        return harnessManufactured == null ? new GregorianCalendar(2000, Calendar.JANUARY, 1) : harnessManufactured;
    }

    /**
     * Rebuilds the date from year, month and day only, through Date(year - 1900, month, day),
     * giving local midnight; a calendar for 14:30 on 3 May 2015 gives 3 May 2015 00:00.
     */
    public Date getHarnessManufacturedDate() {
        return new Date(getHarnessManufactured().get(Calendar.YEAR) - 1900,
                getHarnessManufactured().get(Calendar.MONTH),
                getHarnessManufactured().get(Calendar.DAY_OF_MONTH));
    }

    public Calendar getMainManufactured() {
        return mainManufactured == null ? new GregorianCalendar(2000, Calendar.JANUARY, 1) : mainManufactured;
    }

    public Date getMainManufacturedDate() {
        return new Date(getMainManufactured().get(Calendar.YEAR) - 1900,
                getMainManufactured().get(Calendar.MONTH),
                getMainManufactured().get(Calendar.DAY_OF_MONTH));
    }

    public Calendar getReserveManufactured() {
        return reserveManufactured == null ? new GregorianCalendar(2000, Calendar.JANUARY, 1) : reserveManufactured;
    }

    public Date getReserveManufacturedDate() {
        return new Date(getReserveManufactured().get(Calendar.YEAR) - 1900,
                getReserveManufactured().get(Calendar.MONTH),
                getReserveManufactured().get(Calendar.DAY_OF_MONTH));
    }

    public Calendar getAadManufactured() {
        return aadManufactured == null ? new GregorianCalendar(2000, Calendar.JANUARY, 1) : aadManufactured;
    }

    public Date getAadManufacturedDate() {
        return new Date(getAadManufactured().get(Calendar.YEAR) - 1900,
                getAadManufactured().get(Calendar.MONTH),
                getAadManufactured().get(Calendar.DAY_OF_MONTH));
    }
    
    Calendar getInspectionDate() {
        // A stored calendar is changed in place, so every holder of it sees its hour, minute and
        // second reset; milliseconds are left as they are. Without one, the current date is used.
        Calendar returnValue = (inspectionDate == null) ? new GregorianCalendar() : inspectionDate;
        
        returnValue.set(Calendar.HOUR_OF_DAY, 0);
        returnValue.set(Calendar.MINUTE, 0);
        returnValue.set(Calendar.SECOND, 0);
        
        return returnValue;
    }
    
    Date getInspectionDateAsDate() {
        return getInspectionDate().getTime();
    }
    
    String formatSequence() {
        // A null n shows as the text null.
        return "[" + n + lookupStrings[0];
    }

    /**
     * A separator goes before each canopy only when text precedes it, and a size only follows its
     * own canopy. Harness H, main M size 170 and no reserve give H, the separator, M, a space,
     * 170; with the harness and main missing, the reserve begins the text without a separator.
     */
    public String describeGear() {
        String gear = "";
        
        gear += harness != null ? harness : "";
        gear += !gear.isEmpty() && mainCanopy != null ? lookupStrings[1] : "";
        gear += mainCanopy != null ? mainCanopy : "";
        gear += !gear.isEmpty() && mainCanopy != null && mainSize != null ? " " : "";
        gear += mainCanopy != null && mainSize != null ? mainSize : "";
        gear += !gear.isEmpty() && reserveCanopy != null ? lookupStrings[1] : "";
        gear += reserveCanopy != null ? reserveCanopy : "";
        gear += !gear.isEmpty() && reserveCanopy != null && reserveSize != null ? " " : "";
        gear += reserveCanopy != null && reserveSize != null ? reserveSize : "";
        
        return gear;
    }
    
    @Override
    public String toString() {
        return formatSequence() + describeGear();
    }

    public boolean isActive() { return active; }
    public Integer getPreviousJumps() {
        // Never returns null, unlike the field.
        Integer temp = 0;
        if(previousJumps!=null)
            temp = previousJumps;
        return temp;
    }
    
    /**
     * Gives the same result as isActive.
     */
    public boolean isRecordActive() {
        return active;
    }

    public String getRawHarness() {
        return harness;
    }

    public String getRawHarnessSerial() {
        return harnessSerial;
    }

    public String getRawMainCanopy() {
        return mainCanopy;
    }

    public String getRawMainSize() {
        return mainSize;
    }

    public String getRawMainSerial() {
        return mainSerial;
    }

    public String getRawReserveCanopy() {
        return reserveCanopy;
    }

    public String getRawReserveSize() {
        return reserveSize;
    }

    public String getRawReserveSerial() {
        return reserveSerial;
    }

    public String getRawAad() {
        return aad;
    }

    public String getRawAadSerial() {
        return aadSerial;
    }

    public Calendar getRawInspectionDate() {
        return inspectionDate;
    }
    
    public boolean isInUse() {
        // Checks every jump without stopping at the first match; RigRecord does not override
        // equals, so a jump matches only when its equipment is this very object.
        inUseCache = false;

        for(Jump jump:LogbookModel.getInstance().getJumps())
            if(equals(jump.getEquipment()))
                inUseCache = true;

        return inUseCache;
    }

    public int getTotalJumps() {
        // Recounted on every call: previous jumps plus one for each item that
        // references this instance.
        int returnValue = previousJumps == null ? 0 : previousJumps;

        // Uses the same matching as isInUse, so 12 previous jumps and three jumps with this rig
        // give 15.
        for(Jump jump:LogbookModel.getInstance().getJumps())
            if(equals(jump.getEquipment()))
                returnValue += 1;

        return returnValue;
    }

    public Date getModified() {
        return modified;
    }
}
