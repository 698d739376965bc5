package insets

import graphics.EdgeInsets

/**
 * Hands the onboarding screen's bottom inset to its pages: the last one known, and each new one to
 * the pages listening.
 */
class OnboardingInsetsController {
    private val listeners = LinkedHashSet<OnboardingInsetsListener>()

    var currentBottom: EdgeInsets? = null
        set(value) {
            field = value
            if (value != null) listeners.toList().forEach { it.applyBottomInsets(value) }
        }

    fun addListener(listener: OnboardingInsetsListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnboardingInsetsListener) {
        listeners.remove(listener)
    }
}
