/*
 * Immutable pair of an integer index and an XML content handler, read back through two accessors.
 */
package seldanor;

public class HandlerStackEntry {

    private final int index;
    private final XmlContentHandler target;

    protected HandlerStackEntry(int index, XmlContentHandler target) {
        this.index = index;
        this.target = target;
    }

    protected int getIndex() {
        return index;
    }

    protected XmlContentHandler getTarget() {
        return target;
    }
}
