package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * Class that represents an entry, to make serialization easier.
 *
 */
class NamedEntry {
    
    /** The numeric value of this entry, serialized as attribute "n". */
    @XStreamAsAttribute
    Integer n;

    /** The name of this entry. */
    @XStreamAsAttribute
    @XStreamAlias("description")
    String description;
    
    /**
     * Default constructor.
     */
    NamedEntry() {
    }
    
    /**
     * Constructor that sets the fields.
     * @param number    the numeric value
     * @param text      the description
     */
    NamedEntry(Integer number, String text) {
        n           = number;
        description = text;
    }
    
    /**
     * Method called to set the entry that is to be serialized; the
     * description takes precedence over the numeric value.
     *
     * @return      the entry in its serialized form
     */
    Object writeReplace() {
        // At most one field is written, and the description wins. For example, (5, "Main") is
        // written as "Main" alone. With both fields null the entry is replaced by null.
        if (description != null)
            return new NamedEntry(null, description);
        if (n != null)
            return new NamedEntry(n, null);
        return null;
    }
}
