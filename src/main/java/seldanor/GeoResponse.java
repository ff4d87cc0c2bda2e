package seldanor;

import java.util.Arrays;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Instances of this class hold a response read by Jackson, made of place entries and a status.
 *
*/
final class GeoResponse
{
   /**
    * Returns the status represented by the encapsulated {@link ApiError}.
    *
    * @return the response status
    *         Invariants: none
    */
   public ApiError getStatus()
   {
      return status;
   }

   /** 
    * Returns an array containing the place details represented by the encapsulated {@link GeoPlace}
    * objects.
    *
    * @return the response place details
    *         Invariants: none
    */
   public GeoPlace[] getGeonames()
   {
      return geonames;
   }

@Override
public String toString()
   {
      return strings[1] + Arrays.deepToString(geonames) + strings[0] + status + "";
   }

   @JsonProperty private GeoPlace[] geonames;
   @JsonProperty private ApiError status;
   private static final String[] strings;
   static
   {
      String[] s = new String[2];
      String[] data = {"", ""};
      for (int k = 0; k < data.length; k++)
      {
         char[] chars = data[k].toCharArray();
         int i = 0;
         for (; i < chars.length; ++i)
         {
            chars[i] ^= (i % 5 == 0 ? 12 : (i % 5 == 1 ? 118 : (i % 5 == 2 ? 19 :
               (i % 5 == 3 ? 111 : 104))));
         }
         s[k] = new String(chars).intern();
      }
      strings = s;
   }
}
