/*
 * Pairs an optional name with an optional numeric offset, both mapped by XStream as XML
 * attributes. The setters store an empty name or a 0.0 offset as null, and so does a null argument
 * when Settings.mode is 0. In that mode the getters turn a stored null back into "" or 0.0.
 */
package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

public class NamedOffset {

    @XStreamAlias("name")
    @XStreamAsAttribute
    private String name;
    @XStreamAlias("offset")
    @XStreamAsAttribute
    private Double offset;

    private static final String text = decode("");

    NamedOffset() {
        // The no-argument constructor builds the name from PlatformFlags.defaultValue followed by
        // a decoded suffix.
        this(PlatformFlags.defaultValue + text);
    }

    NamedOffset(String name) {
        this(name, null);
    }

    NamedOffset(String name, Double offset) {
        setName(name);
        setOffset(offset);
    }

    public String getName() {
        return (Settings.mode == 0 ? (name == null ? "" : name) : this.name);
    }

    public void setName(String name) {
        // Example: setName("") stores null, so getName() returns "" in mode 0.
        this.name = (Settings.mode == 0 && name == null) || name.isEmpty() ? null : name;
    }

    public Double getOffset() {
        return (Settings.mode == 0 ? (offset == null ? 0.0 : offset) : offset);
    }

    public void setOffset(Double offset) {
        // Example: setOffset(0.0) stores null, and getOffset() reports it as 0.0 in mode 0.
        this.offset = (Settings.mode == 0 && offset == null) || offset.doubleValue() == 0.0 ? null : offset;
    }

    Object writeReplace() {
        // In mode 0, an object with neither field set is replaced by null when written.
        return (Settings.mode == 0 ? (name == null && offset == null ? null : this) : this);
    }

    // Decodes an XOR-masked string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            chars[i] ^= i % 5 == 0 ? 0x42 :
                    i % 5 == 1 ? 0x3A :
                    i % 5 == 2 ? 0x44 :
                    i % 5 == 3 ? 0x4A :
                        0x61;
            i++;
        }
        return new String(chars).intern();
    }

}
