/*
 * Empty marker interface; the inject code casts the generated component to it.
 */
package co.sytalia.windylite.ui;

public interface UiMarker {
}
