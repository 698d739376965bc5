/*
 * Wraps the "stat" JSON object as a map from Long keys to nullable readings.
 */
package app.windy.network.data.archive.history.data

import af.JsonName
import androidx.annotation.Keep

@Keep
data class HistoryDataResponse(
    @field:JsonName("stat")
    var data: Map<Long, HistoryStatDataNullable>
)
