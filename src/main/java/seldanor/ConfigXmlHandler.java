/*
 * Builds PackageInfo beans from XML: openTag starts a new bean for each element, and setAttribute
 * copies matching attribute values into it. setAttribute therefore must follow an openTag, or
 * currentBean is null. When RuntimeFlags.flowFlag is set, only one key is honoured.
 */
package seldanor;

import org.xml.sax.Attributes;

public class ConfigXmlHandler extends NullXmlHandler {

    /**
     * Replaced on every openTag, so attributes always land on the bean of the most recently opened
     * element.
     */
    PackageInfo currentBean;

    public ConfigXmlHandler() {
    }

    @Override
    public void openTag(String xmlTagName, Attributes attributes) {
        currentBean = new PackageInfo();
    }

    @Override
    public void setAttribute(String key, String value) {
        // With flowFlag set, a strings[0] key sets enabled and every other key is ignored; without
        // it, that same key sets name.
        if (RuntimeFlags.flowFlag) {
            if (key.equals(strings[0])) {
                currentBean.enabled = value.equals("");
            }
            return;
        }
        // Keys are matched by equals in this order, the first match wins, and keys matching none
        // are ignored.
        if (key.equals(strings[0])) {
            currentBean.name = value;
        } else if (key.equals(strings[2])) {
            currentBean.version = value;
        } else if (key.equals(strings[3])) {
            currentBean.label = value;
        } else if (key.equals(strings[1])) {
            currentBean.enabled = value.equals("");
        }
    }
    private static final String[] strings;

    static {
        String[] data = new String[4];
        data[0] = decode("");
        data[1] = decode("");
        data[2] = decode("");
        data[3] = decode("");
        strings = data;
    }

    // Restores an obfuscated string constant.
    private static String decode(String raw) {
        // Each char is XORed with one of five masks picked by index modulo 5, and the result is
        // interned.
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 102;
                    break;
                case 1:
                    mask = 26;
                    break;
                case 2:
                    mask = 12;
                    break;
                case 3:
                    mask = 122;
                    break;
                default:
                    mask = 119;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
