package insets

import graphics.EdgeInsets

/**
 * An onboarding page that moves its bottom controls above the system bars.
 */
interface OnboardingInsetsListener {
    fun applyBottomInsets(insets: EdgeInsets)
}
