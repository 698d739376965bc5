/*
 * Declares no methods; OnboardingFragmentBase casts its component to this type.
 */
package co.sytalia.windylite.ui.onboarding;

public interface OnboardingFragmentEntryPoint {
}
