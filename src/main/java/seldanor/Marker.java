/*
 * An empty interface: implementing it adds no methods to a class.
 */
package seldanor;

public interface Marker {
}
