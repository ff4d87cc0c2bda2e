package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * Holds a list of licenses read with XStream.
 *
 */
class LicenseList
{
	@XStreamImplicit(itemFieldName = "license")
	@XStreamAlias("licenses")
	ArrayList<String> ls = new ArrayList<String>();
}
