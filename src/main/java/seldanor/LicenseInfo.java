package seldanor;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.GregorianCalendar;

/**
 * The jumper's membership: its type, when it expires and how many days before that to warn.
 */
class LicenseInfo {
    @XStreamAlias("name")
    String name;
    @XStreamAlias("expirationDate")
    GregorianCalendar expirationDate;
    @XStreamAlias("delay")
    Integer delay;
}
