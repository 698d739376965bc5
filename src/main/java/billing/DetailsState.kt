package billing

/**
 * The state of the store's product details: loading, error or the details.
 */
abstract class DetailsState
