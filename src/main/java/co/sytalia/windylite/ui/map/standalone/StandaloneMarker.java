/*
 * Empty interface with no members, usable only as a type marker.
 */
package co.sytalia.windylite.ui.map.standalone;

public interface StandaloneMarker {
}
