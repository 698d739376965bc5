/*
 * Implements a_2 by handing the CorruptionException to a supplied function and returning whatever
 * that function produces.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.a_2

internal class ReplaceCorruptedDataHandler<T>(
    private val produceNewData: (CorruptionException) -> T,
) : a_2<T> {

    override fun a(ex: CorruptionException): T =
        produceNewData.invoke(ex)
}
