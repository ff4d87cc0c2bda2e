/*
 * Carries one geographic place read from JSON, with Jackson's JsonProperty annotations filling the
 * private fields directly without setters. toString lists every field, separated by texts from a
 * static array that decode builds once, and getName exposes the place name. While MainWindow.debug
 * is set, each toString call also raises the shared counter AppLogger.debugMode by one.
 */
package seldanor;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Represent Geo feature
 *
 * Geo Name as deserialized format JSON string
 */
final class GeoPlace
{
    //~ Instance/static variables ..............................................................................
    @JsonProperty
    private String countryName;
    @JsonProperty
    private String name;
    @JsonProperty
    private String countryCode;
    @JsonProperty
    private String fcode;
    @JsonProperty
    private String adminCode1;
    /**
     * Numeric JSON values map to int and double here, and a missing key leaves the Java default of
     * 0 or 0.0.
     */
    @JsonProperty
    private int geonameId;
    @JsonProperty
    private int population;
    @JsonProperty
    private String adminName1;
    @JsonProperty
    private String toponymName;
    @JsonProperty
    private double distance;
    @JsonProperty
    private String fcl;
    @JsonProperty
    private double lng;
    @JsonProperty
    private double lat;
    @JsonProperty
    private String fcodeName;
    @JsonProperty
    private String fclName;

    @Override
    public String toString()
    {
        // The counter is read before the text is built and written back only in debug mode, so
        // each such call adds one.
        int debugMode = AppLogger.debugMode;

        try
        {
            // Separator indices run out of order (14, 0, 9, 3, ...) so that each field keeps its
            // own entry, and moving a field means moving its index with it.
            String text = decodedStrings[14] + countryName +

                                       decodedStrings[0] + countryCode +
                                       decodedStrings[9] + adminCode1 +

                                       decodedStrings[3] + toponymName

                                       + decodedStrings[8] + fcl +

                                       decodedStrings[10] + name +

                                       decodedStrings[12] + fcode +

                                       decodedStrings[11] + adminName1 +
                                       decodedStrings[7] + fclName +
                                       decodedStrings[1] + fcodeName + decodedStrings[2] + geonameId +
                                       decodedStrings[6] + population +

                                       decodedStrings[13] + lng +

                                       decodedStrings[4] + lat + decodedStrings[5] + distance;

            if (MainWindow.debug)
            {
                debugMode++;
                AppLogger.debugMode = debugMode;
            }

            return text;
        }
        catch (RuntimeException e)
        {
            // Rethrowing unchanged means callers see the same exception they would see without the
            // try block.
            throw e;
        }
    }

    public String getName()
    {
        return name;
    }

    /**
     * toString reads indices 0 to 14, so the array must keep 15 entries.
     */
    private static final String[]   decodedStrings = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
        };

    /** Decodes an obfuscated string literal. */
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            int key;

            switch (i % 5)
            {
            case 0:
                key = 116;

                break;

            case 1:
                key = 65;

                break;

            case 2:
                key = 109;

                break;

            case 3:
                key = 7;

                break;

            default:
                key = 42;

                break;
            }

            // The key depends on the index modulo 5; for example, index 7 uses the case 2 key.
            chars[i] = (char)(chars[i] ^ key);
        }

        return new String(chars).intern();
    }
}
