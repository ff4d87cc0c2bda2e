package seldanor;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * Container class for all <tt>LineItem</tt>s.
 */
class LineList {
    
    /** Array of line items. */
    @XStreamImplicit(itemFieldName="line")
    private ArrayList<LineItem> lines;

    /**
     * Get method that retrieves line items.
     * @return The list of <tt>LineItem</tt>s.
     */
    ArrayList<LineItem> getLines() {
        // This returns the list itself, not a copy. The field has no initializer, so this is null
        // until something assigns it.
        return lines;
    }
}
