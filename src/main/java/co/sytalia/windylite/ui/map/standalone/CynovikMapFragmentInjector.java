/*
 * Empty type that Hilt_MapBaseFragment casts its generated component to.
 */
package co.sytalia.windylite.ui.map.standalone;

public interface CynovikMapFragmentInjector {
}
