/*
 * Implements each XmlContentHandler callback as a no-op, so any tags, text, attributes and child
 * handlers passed to it are ignored.
 */
package seldanor;

import org.xml.sax.Attributes;

/**
 * XML element handler that discards everything it is given.
 */
public class NullXmlHandler implements XmlContentHandler
{
    public static int depth = 0;

    @Override
    public void openTag(String name, Attributes attributes)
    {
    }

    @Override
    public void setText(String qName, String chars)
    {
    }

    @Override
    public XmlContentHandler getChild(String qName, Attributes attributes)
    {
        // Offers no child handler for nested elements.
        return null;
    }

    @Override
    public void setAttribute(String name, String value)
    {
    }

    @Override
    public void addChild(String qName, XmlContentHandler child)
    {
    }
}
