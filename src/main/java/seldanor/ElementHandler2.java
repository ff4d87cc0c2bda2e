package seldanor;

import org.xml.sax.Attributes;

public interface ElementHandler2 {
    void openTag(String name, Attributes attributes);

    void setText(String name, String text);

    ElementHandler2 getChild(String name, Attributes attributes);

    void setAttribute(String name, String value);

    void addChild(String name, ElementHandler2 child);
}
