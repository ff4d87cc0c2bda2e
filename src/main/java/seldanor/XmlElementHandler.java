/*
 * Recognises one child element name during parsing and hands that element to a single
 * XmlSettingsParser. When that parser comes back through addChild, its settings are appended to
 * the shared AppState settings list. getChild must have returned childHandler before addChild adds
 * anything.
 */
package seldanor;

import org.xml.sax.Attributes;

/**
 * XML element handler that collects the settings read by its child handler.
 *
 */
public class XmlElementHandler extends NullXmlHandler {

    protected XmlSettingsParser childHandler = new XmlSettingsParser();
    private static final String elementName;

    @Override
    public XmlContentHandler getChild(String element, Attributes attrs) {
        try {
            // Any other element name yields null, and a null name throws NullPointerException,
            // which is rethrown unchanged.
            return (element.equals(elementName)) ? childHandler : null;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    public void addChild(String element, XmlContentHandler child) {
        // The test is by identity, so only the exact childHandler instance counts and every other
        // child is ignored.
        if (child == childHandler) {
            AppState.instance.settingsList.add(childHandler.settings);
        }
    }

    static {
        elementName = decode("");
    }

    // Strings are stored XOR-masked with a five-character key.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        // The key is picked by position modulo 5, so position 6 uses 56.
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0: key = 66; break;
                case 1: key = 56; break;
                case 2: key = 91; break;
                case 3: key = 13; break;
                default: key = 85; break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars).intern();
    }

}
