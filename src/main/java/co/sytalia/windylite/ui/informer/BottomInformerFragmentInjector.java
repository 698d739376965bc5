/*
 * Empty type that Hilt_BottomInformerFragment casts its generated component to.
 */
package co.sytalia.windylite.ui.informer;

public interface BottomInformerFragmentInjector {
}
