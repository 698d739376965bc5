package billing

/**
 * As a data class, two states with equal details lists compare equal.
 */
data class DetailsSuccess(
    val details: List<AppDetailsType>,
) : DetailsState()
