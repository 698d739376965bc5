/*
 * Marks the loading case of DetailsState as one shared instance that carries no data.
 */
package states

import billing.DetailsState

object DetailsLoading : DetailsState()
