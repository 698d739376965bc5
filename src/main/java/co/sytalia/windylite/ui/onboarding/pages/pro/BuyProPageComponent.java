/*
 * Empty type; variant-0 injection in BuyProPageBase casts its component to this.
 */
package co.sytalia.windylite.ui.onboarding.pages.pro;

public interface BuyProPageComponent {
}
