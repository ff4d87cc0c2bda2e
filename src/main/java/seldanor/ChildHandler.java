/*
 * Handles one level of an XML configuration parse. A matching child element is passed to the
 * single ConfigXmlHandler created with this object. When that handler closes, its current bean
 * goes into the shared AppState bean collection under the bean's name. getChild must have handed
 * out root before addChild can match it.
 */
package seldanor;

import org.xml.sax.Attributes;

public class ChildHandler extends NullXmlHandler {
    protected ConfigXmlHandler root;
    private static final String strings = decode("");

    public ChildHandler() {
        this.root = new ConfigXmlHandler();
    }

    @Override
    public XmlContentHandler getChild(String element, Attributes attributes) {
        // Any element name other than the decoded one gets null, so no handler is supplied for it.
        if (!element.equals(strings)) return null;
        return this.root;
    }

    @Override
    public void addChild(String element, XmlContentHandler child) {
        if (AppState.disabled) return;
        // The identity check means only the exact handler returned by getChild leads to
        // registration.
        if (child != this.root) return;
        // currentBean is read when the child closes, so whichever bean root built last is the one
        // stored.
        AppState.instance.beans.put(this.root.currentBean.name, this.root.currentBean);
    }

    // XOR with a repeating five-value key
    private static String decode(String encoded) {
        // Each char is XORed with the key picked by its index mod 5; for example, index 7 gives 7
        // % 5 = 2 and uses key 92. The result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
