/*
 * Empty marker type that Hilt_App casts the app graph to first.
 */
package co.sytalia.windylite;

public interface AppComponent {}
