/*
 * Empty type; GeoPageBase.inject casts the fragment's component to it.
 */
package co.sytalia.windylite.ui.onboarding.pages.geo;

public interface GeoPageComponent {
}
