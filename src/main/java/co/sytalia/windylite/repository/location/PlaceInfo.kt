/*
 * Turns a Places autocomplete prediction into plain strings: the place id plus its primary, full
 * and secondary text.
 */
package co.sytalia.windylite.repository.location

import com.google.android.libraries.places.api.model.AutocompletePrediction

data class PlaceInfo(
        val placeId: String,
        val primaryName: String,
        val fullName: String,
        val secondaryName: String) {

    /**
     * A null style gives unstyled text, which toString turns into a plain String.
     */
    constructor(prediction: AutocompletePrediction): this(prediction.placeId, prediction.getPrimaryText(null).toString(),
            prediction.getFullText(null).toString(), prediction.getSecondaryText(null).toString())
}
