package seldanor;

import org.xml.sax.Attributes;

public interface ElementHandler2 {
    void openTag(String string1, Attributes attributes2);

    void setText(String string1, String string2);

    ElementHandler2 getChild(String string1, Attributes attributes);

    void setAttribute(String string1, String string2);

    void addChild(String string1, ElementHandler2 elementHandler2);
}
