/*
 * Holds one elevation reading bound from JSON through Jackson's JsonProperty fields: a status, a
 * latitude and longitude, and an integer gtopo30 value. Only status and gtopo30 have getters, and
 * toString joins all four with labels from the strings table.
 */
package seldanor;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An elevation sample
 */
final class ElevationSample {
    @JsonProperty
    private ApiError status;

    @JsonProperty
    private double lat;
    @JsonProperty
    private double lng;
    @JsonProperty
    private int gtopo30;

    private static final String[] strings;

    @Override
    public String toString() {
        // Labels are taken in the order 0, 1, 3, 2, so strings[3] precedes lat and strings[2]
        // precedes status.
        return strings[0]+gtopo30 +  strings[1] + lng+ strings[3] + lat +  strings[2] + status + "";
    }

    public ApiError getStatus() {
        return status;
    }

    public int getGtopo30() {
        return gtopo30;
    }
    static{
        strings = new String[4];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
    }

    // Strings are stored XOR-masked with a five-character key.
    private static String decode(String text){
        char[] chars = text.toCharArray();
        // The key is picked by position modulo 5: position 3 uses 15 and position 9 uses 79.
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5){
                case 0: key = 36; break;
                case 1: key = 2; break;
                case 2: key = 39; break;
                case 3: key = 15; break;
                default: key = 79; break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
        }
        return new String(chars).intern();
    }
}
