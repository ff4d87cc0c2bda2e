/*
 * Routes one kind of XML child element to a single shared XmlConfigHandler. When that handler
 * reports back through addChild, its parsed info is filed in the application-wide entries table,
 * keyed by the info's first text.
 */
package seldanor;

import org.xml.sax.Attributes;

public class ChildLookupHandler extends NullXmlHandler {
    /**
     * One instance is handed out for every matching element, so addChild recognises it by
     * identity.
     */
    protected XmlConfigHandler child = new XmlConfigHandler();
    private static final String tagName;

    static {
        // XOR-decodes the tag name
        char[] cArr = "".toCharArray();
        int length = cArr.length;
        int i2 = 0;
        while (length > i2) {
            char c = cArr[i2];
            cArr[i2] = (char) ((i2 % 5 != 0 ? i2 % 5 != 1 ? i2 % 5 != 2 ? i2 % 5 != 3 ? 68 : 84 : 13 : 124 : 60) ^ c);
            i2++;
        }
        tagName = new String(cArr).intern();
    }

    @Override
    public XmlContentHandler getChild(String tag, Attributes attrs) {
        try {
            // The match is exact and case-sensitive; any other tag gets null.
            if (tag.equals(tagName)) {
                return child;
            }
            return null;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    @Override
    public void addChild(String tag, XmlContentHandler handler) {
        // While the app is suspended, finished children are dropped instead of recorded.
        if (AppState.suspended) {
            return;
        }
        try {
            if (handler == child) {
                AppState.instance.entries.put(child.info.firstText, child.info);
            }
        } catch (RuntimeException re) {
            throw re;
        }
    }
}
