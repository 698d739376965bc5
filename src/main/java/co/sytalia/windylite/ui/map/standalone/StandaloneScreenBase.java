/*
 * Abstract class with no members; it cannot be instantiated directly.
 */
package co.sytalia.windylite.ui.map.standalone;

public abstract class StandaloneScreenBase {
}
