package seldanor;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up the text for a key in the program's resource bundle (seldanor/text.properties and its
 * language variants); where there is no text (or no bundle) the key itself is the text.
 */
public class Localizer {

    private static ResourceBundle bundle;

    static {
        try {
            bundle = ResourceBundle.getBundle("seldanor.text");
        } catch (MissingResourceException e) {
            bundle = null;
        }
    }

    /** Returns the text for a key, or the key itself where there is none. */
    public static String translate(String key) {
        if (bundle != null && key != null && bundle.containsKey(key)) {
            return bundle.getString(key);
        }
        return key;
    }
}
