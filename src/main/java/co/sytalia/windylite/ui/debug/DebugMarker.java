/*
 * Empty marker interface with no methods to implement.
 */
package co.sytalia.windylite.ui.debug;

public interface DebugMarker {
}
