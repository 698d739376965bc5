/*
 * Empty type; ValuesSecondPageBase.inject casts the fragment's component to this.
 */
package co.sytalia.windylite.ui.onboarding.pages.values;

public interface ValuesSecondPageComponent {
}
