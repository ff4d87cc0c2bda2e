package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * The jumper's rigs, each with its number {@link RigRecord#n}, with the reserve repack interval
 * (capacity, days) and the optional AAD delay kept for them.
 */
class EquipmentList {
    @XStreamImplicit(itemFieldName = "rig")
    private ArrayList<RigRecord> records = new ArrayList<RigRecord>();
    @XStreamAsAttribute
    @XStreamAlias("capacity")
    int capacity = 120;
    @XStreamAsAttribute
    @XStreamAlias("delay")
    Integer delay;

    ArrayList<RigRecord> getRecords() {
        if (records == null) {
            records = new ArrayList<RigRecord>();
        }
        return records;
    }

    /** The rig with the given number, or null. */
    RigRecord getRecord(int n) {
        for (RigRecord record : getRecords()) {
            if (record.n != null && record.n.intValue() == n) {
                return record;
            }
        }
        return null;
    }

    /** Adds a rig under a new number (one above the highest). */
    void addRecord(RigRecord record) {
        int n = 0;
        for (RigRecord existing : getRecords()) {
            if (existing.n != null && existing.n.intValue() > n) {
                n = existing.n.intValue();
            }
        }
        record.n = n + 1;
        getRecords().add(record);
    }

    /** Replaces the rig that has the record's number; adds the record if there is none. */
    void updateRecord(RigRecord record) {
        RigRecord existing = record.n == null ? null : getRecord(record.n.intValue());
        if (existing == null) {
            addRecord(record);
        } else {
            getRecords().set(getRecords().indexOf(existing), record);
        }
    }

    void removeRecord(int n) {
        RigRecord existing = getRecord(n);
        if (existing != null) {
            getRecords().remove(existing);
        }
    }
}
