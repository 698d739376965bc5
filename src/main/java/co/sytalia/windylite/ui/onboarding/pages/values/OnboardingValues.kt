/*
 * Lists the value pages, and each entry selects one page's content.
 */
package co.sytalia.windylite.ui.onboarding.pages.values

enum class OnboardingValues {
    Accuracy, Health, MonthForecast, Radars
}
