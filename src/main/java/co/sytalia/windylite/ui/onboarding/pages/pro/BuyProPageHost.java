/*
 * Empty interface that declares no methods for implementers to provide.
 */
package co.sytalia.windylite.ui.onboarding.pages.pro;

public interface BuyProPageHost {
}
