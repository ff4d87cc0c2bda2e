package seldanor;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * Keywords kept in the jumper's profile, each written as its own "keyword" element.
 */
class Keywords {
    @XStreamImplicit(itemFieldName = "keyword")
    ArrayList<String> keywords = new ArrayList<String>();
}
