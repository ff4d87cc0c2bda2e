/*
 * Holds award strings for XStream, which maps the class to XML.
 */
package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

// list of awards
class AwardList {
	/**
	 * Implicit collection, so each string becomes its own award element with no wrapping list
	 * element.
	 */
	@XStreamImplicit(itemFieldName = "award")
	@XStreamAlias("awards")
	ArrayList<String> awards = new ArrayList<>();
}
