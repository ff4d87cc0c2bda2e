package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * Stores {@link UnitSnapshot} instances for XStream's marshal/unmarshal functionality.
 */
class FallRateList {
    /**
     * Contains the objects representing <i>Standard</i>, <i>Vertical</i> and <i>Custom</i> fall rates.
     */
    @XStreamImplicit(itemFieldName = "fallrate")
    @XStreamAlias("fallrates")
    ArrayList<UnitSnapshot> fr = new ArrayList<UnitSnapshot>();

    /**
     * Refills the list with snapshots of the 3 <code>EditMode</code>s before this object is serialized.
     *
     * @return A reference to this object.
     */
    private Object writeReplace() {
        fr.clear();
        fr.add(new UnitSnapshot(EditMode.Standard));
        fr.add(new UnitSnapshot(EditMode.Vertical));
        fr.add(new UnitSnapshot(EditMode.Custom));

        return this;
    }
}
