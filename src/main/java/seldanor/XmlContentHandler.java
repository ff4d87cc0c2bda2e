/*
 * Callbacks for one XML element's handler: the opening tag with attributes, named text and
 * attribute values, and getting and adding child handlers.
 */
package seldanor;

import org.xml.sax.Attributes;

public interface XmlContentHandler {
    void openTag(String name, Attributes attributes);

    void setText(String name, String text);

    XmlContentHandler getChild(String name, Attributes attributes);

    void setAttribute(String name, String value);

    void addChild(String name, XmlContentHandler child);
}
