/*
 * Holds one shared profile (owner, membership, license, rating and award lists, equipment
 * settings, fall rates, keywords and earlier totals) and maps it to XStream elements through the
 * field aliases. The static instance is set by the constructor and again by readResolve, so the
 * profile built or loaded last is the one getInstance returns. Most accessors read and write
 * through getInstance() rather than this, create missing sections on demand and give defaults for
 * absent values. Setters of values the logbook displays call LogbookModel.refresh afterwards.
 * Before writing, writeReplace nulls empty sections so they are left out, and the getters recreate
 * them on next use.
 */
package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;

public class DiverProfile {

    /**
     * Shared profile returned by getInstance; replaced whenever another profile is constructed or
     * deserialized.
     */
    private static DiverProfile instance;
    @XStreamAlias(value = "owner")
    String owner = "";
    
    @XStreamAlias(value = "membership")
    LicenseInfo membership; //Nullable
    @XStreamAlias(value = "licenses")
    LicenseList licenses; //Nullable
    @XStreamAlias(value = "ratings")
    RatingList ratings; //Nullable
    @XStreamAlias(value = "awards")
    AwardList awards; //Nullable
    @XStreamAlias(value = "equipments")
    EquipmentList equipments; //Nullable
    @XStreamAlias(value = "fallrates")
    private FallRateList fallRates = new FallRateList();
    @XStreamAlias(value = "keywords")
    Keywords keywords = new Keywords();
    @XStreamAlias(value = "previousJumps")
    Integer previousJumps;
    @XStreamAlias(value = "previousCutaways")
    Integer previousCutaways;
    @XStreamAlias(value = "previousDelay")
    Integer previousDelay;
    
    /**
     * Starts with an empty membership and equipment list, then takes over the shared instance from
     * any earlier profile.
     */
    DiverProfile() {
        membership = new LicenseInfo();
        equipments = new EquipmentList();
        instance = this;
    }

    /**
     * Runs after the serializer reads a profile. The isLoggable guard avoids building the full
     * toString text unless FINEST is on, and the loaded object becomes the shared instance so
     * later getInstance calls see the file's data.
     */
    private Object readResolve() {
        if (AppLogger.getLogger().isLoggable(Level.FINEST)) {
            AppLogger.getLogger().finest(strings[11] + this);
        }
        instance = this;
        return this;
    }
    
    // Empty sections are dropped before serialization
    private Object writeReplace() {
        // These checks null the fields of this live object, not a copy, so after a save the
        // sections stay null until a getter recreates them.
        if (licenses == null || licenses.ls == null || licenses.ls.isEmpty())
            licenses = null;
        
        if (ratings == null || ratings.rs == null || ratings.rs.isEmpty())
            ratings = null;
        
        if (awards == null || awards.awards == null || awards.awards.isEmpty())
            awards = null;
        
        // A membership with a null or empty name is dropped even if it holds an expiration date or
        // delay.
        if (membership == null || membership.name == null || membership.name.isEmpty())
            membership = null;
        
        if (equipments == null || equipments.getRecords() == null || equipments.getRecords().isEmpty())
            equipments = null;
        return this;
    }
    
    /**
     * Creates a fresh profile only when none has been constructed or loaded yet.
     */
    public static DiverProfile getInstance() {
        if (instance == null)
        instance = new DiverProfile();
        return instance;
    }

    long getTimeMillis() {
        return LogbookModel.getInstance().time.getTime();
    }
    
    public void resetEquipments() {
        equipments = new EquipmentList();
    }
    
    /**
     * Rebuilds the equipment list if writeReplace or deserialization left it null, so callers
     * always get a list.
     */
    public EquipmentList getEquipments() {
        if (equipments == null)
        {
            equipments = new EquipmentList();
        }
        return equipments;
    }
    
    public RigRecord getEquipment(int number) {
        return getEquipments().getRecord(number);
    }
    
    /**
     * Returns the live backing list, so additions by callers change the profile directly;
     * addLicense relies on this.
     */
    ArrayList<String> getLicenses() {
        {
            if (licenses == null)
            licenses = new LicenseList();
        }
        return licenses.ls;
    }
    
    /**
     * Negative or too-large indexes give an empty string instead of throwing; with two licenses,
     * index 2 and index -1 both return "".
     */
    String getLicense(int index) {
        {
            if(index < 0)
            return "";
        }
        if (index < getLicenses().size())
        return getLicenses().get(index);
        else
        return "";
    }
    
    void addLicense(String license) {
        getLicenses().add(license);
    }
    
    ArrayList<String> getRatings() {
        {
            if (ratings == null)
            ratings = new RatingList();
        }
        return ratings.rs;
    }
    
    String getRating(int index) {
        {
            if(index < 0)
            return "";
        }
        if (index < getRatings().size())
        return getRatings().get(index);
        else
        return "";
    }
    
    void addRating(String rating) {
        getRatings().add(rating);
    }
    
    ArrayList<String> getAwards() {
        {
            if (awards == null)
            awards = new AwardList();
        }
        return awards.awards;
    }
    
    String getAward(int index) {
        {
            if(index < 0)
            return "";
        }
        if (index < getAwards().size())
        return getAwards().get(index);
        else
        return "";
    }
    
    void addAward(String award) {
        getAwards().add(award);
    }

    /**
     * Reads the capacity from the shared instance's equipment list, which getEquipments creates if
     * needed, not from this object's field.
     */
    int getCapacity() {
        if(getInstance() == null || getInstance().getEquipments() == null)
        return 120; //Default
        return getInstance().getEquipments().capacity;
    }

    /**
     * Refreshes the logbook model after the change so values that depend on capacity are
     * recomputed.
     */
    void setCapacity(int capacity) {
        getInstance().getEquipments().capacity=capacity;
        LogbookModel.getInstance().refresh();
    }

    // A missing profile or equipment list counts as true; only a missing delay gives false
    boolean hasDelay() {
        if(getInstance() == null || getInstance().getEquipments() == null)
        {
            return true;
        }
        if(getInstance().getEquipments().delay == null)
        {
            return false;
        }
        return true;
    }

    int getDelay() {
        if(getInstance() == null || getInstance().getEquipments() == null
                || (getInstance().getEquipments().delay == null))
        {
            return 0; //Default
        }
        return getInstance().getEquipments().delay.intValue();
    }

    void setDelay(Integer delay) {
        getInstance().getEquipments().delay=delay;
        LogbookModel.getInstance().refresh();
    }

    void setOwner(String owner) {
        if(getInstance() != null)
        getInstance().owner=owner;
    }

    void setMembershipType(String type) {
        if(getInstance() == null)
        return;
        if(getInstance().membership == null)
        getInstance().membership=new LicenseInfo();
        getInstance().membership.name=type;
    }

    // A missing profile or membership counts as true; only a missing expiration date gives false
    boolean hasExpiry() {
        if(getInstance() == null || getInstance().membership == null)
        {
            return true;
        }
        if(getInstance().membership.expirationDate == null)
        {
            return false;
        }
        return true;
    }

    /**
     * Truncates to the start of the day by zeroing hour, minute and second; milliseconds are left
     * as they are. A stored date is changed in place. Without one, today's date is used.
     */
    Calendar getExpiry() {
        Calendar cal;
        if(getInstance() == null || getInstance().membership == null || getInstance().membership.expirationDate == null)
        {
            cal=new GregorianCalendar();
        }
        else
        {
            cal=getInstance().membership.expirationDate;
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND,0);
        return cal;
    }

    Date getExpiryDate() {
        // Builds a Date from three separate getExpiry calls. The year goes in as year minus 1900,
        // as this Date constructor expects, and the zero-based month passes through unchanged.
        return new Date(getExpiry().get(Calendar.YEAR)-1900, getExpiry().get(Calendar.MONTH), getExpiry().get(Calendar.DATE));
    }
    
    /**
     * Passing null clears the expiry, so hasExpiry then returns false. Any non-null value is cast
     * to GregorianCalendar, so another Calendar subclass throws ClassCastException.
     */
    void setExpiry(Calendar cal) {
        if(cal != null)
        {
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND,0);
        }
        if(getInstance().membership == null)
        getInstance().membership=new LicenseInfo();
        getInstance().membership.expirationDate=(GregorianCalendar)cal;
        LogbookModel.getInstance().refresh();
    }

    // A missing profile or membership counts as true; only a missing delay gives false
    boolean hasMembershipDelay() {
        if(getInstance() == null || getInstance().membership == null)
        {
            return true;
        }
        if(getInstance().membership.delay == null)
        {
            return false;
        }
        return true;
    }

    /**
     * Enabling stores a delay of 30 and disabling stores null, so hasMembershipDelay returns false
     * afterwards and getMembershipDelay returns 0.
     */
    void setMembershipDelayEnabled(boolean enabled) {
        Integer delay=null;
        if(enabled)
        delay=30; //default
        setMembershipDelay(delay);
    }

    int getMembershipDelay() {
        if(getInstance() == null || getInstance().membership == null || getInstance().membership.delay == null)
        {
            return 0; //default
        }
        return getInstance().membership.delay.intValue();
    }

    /**
     * Creates the membership first so a delay can be set before any name or expiry exists.
     */
    void setMembershipDelay(Integer delay) {
        if(getInstance().membership == null)
        getInstance().membership=new LicenseInfo();
        getInstance().membership.delay=delay;
        LogbookModel.getInstance().refresh();
    }
    
    /**
     * An unset total reads as 0, matching the setter, which stores 0 as null.
     */
    public int getPreviousJumps() {
        if(getInstance() == null || getInstance().previousJumps == null)
        {
            return 0;
        }
        return getInstance().previousJumps;
    }

    void setPreviousJumps(int previousJumps) {
        // Zero is stored as null so the element is omitted when saved; setPreviousJumps(0) then
        // makes getPreviousJumps return 0 again.
        getInstance().previousJumps = (previousJumps == 0) ? null : previousJumps;
        LogbookModel.getInstance().refresh();
    }

    public int getPreviousCutaways() {
        if(getInstance() == null || getInstance().previousCutaways == null)
        {
            return 0;
        }
        return getInstance().previousCutaways;
    }

    void setPreviousCutaways(int previousCutaways) {
        getInstance().previousCutaways = (previousCutaways == 0) ? null : previousCutaways;
        LogbookModel.getInstance().refresh();
    }

    public int getPreviousDelay() {
        if(getInstance() == null || getInstance().previousDelay == null)
        {
            return 0;
        }
        return getInstance().previousDelay;
    }

    void setPreviousDelay(int previousDelay) {
        getInstance().previousDelay = (previousDelay == 0) ? null : previousDelay;
        LogbookModel.getInstance().refresh();
    }

    @Override
    public String toString() {
        StringBuilder text=new StringBuilder();
        text.append(strings[10]).
        append(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(LogbookModel.getInstance().time));
        text.append(strings[6]).append(owner);
        text.append(strings[0]).append(membership);
        text.append(strings[3]).append(licenses);
        text.append(strings[9]).append(ratings);
        text.append(strings[2]).append(awards);
        text.append(strings[5]).append(equipments);
        text.append(strings[7]).append(fallRates);
        text.append(strings[1]).append(keywords);
        text.append(strings[4]).append(previousJumps);
        text.append(strings[8]).append(previousDelay);
        return text.toString();
    }
    /**
     * Label texts indexed by toString and by readResolve's log line. They are filled once during
     * class initialization, before any instance can use them.
     */
    private static final String[] strings;

    // Strings are stored XOR-encoded with a repeating five-value key
    static {
        String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "" };
        String[] ss = new String[encoded.length];
        // Decodes each entry independently, so the key position restarts at zero for every string.
        for (int n = 0; n < encoded.length; n++) {
            char[] chas = encoded[n].toCharArray();
            for (int i = 0; i < chas.length; i++) {
                char later;
                // The key value depends on the character's position modulo 5, so positions 0, 5
                // and 10 use the same value.
                switch (i % 5) {
                case 0:
                    later=66;
                    break;
                case 1:
                    later=56;
                    break;
                case 2:
                    later=19;
                    break;
                case 3:
                    later=21;
                    break;
                default:
                    later=14;
                }
                // XOR with the same value reverses itself, so this single pass restores the stored
                // text.
                chas[i] = (char) (chas[i] ^ later);
            }
            // Interning makes equal label texts share one String instance.
            ss[n] = new String(chas).intern();
        }
        strings = ss;
    }
}
