package holder

import review.InAppReviewManager

/** Holds the review manager RateUsManager launches (activity binding, index 1). */
class DependencyHolder(val reviewLauncher: InAppReviewManager)
