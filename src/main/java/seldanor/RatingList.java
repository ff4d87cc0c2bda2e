/*
 * Holds rating strings for XStream, each written as its own rating element.
 */
package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

class RatingList {

    @XStreamImplicit(itemFieldName = "rating")
    @XStreamAlias("ratings")
    ArrayList<String> rs = new ArrayList<String>();

}
