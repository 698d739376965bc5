/*
 * Lists the tags a spot can carry, each annotated with an @EnumName label; WindyLocation parcels
 * the Kotlin constant names, not these labels.
 */
package app.windy.core.data.location

import serialization.EnumName
import androidx.annotation.Keep

@Keep
enum class SpotType {
    @EnumName("ski-resort")
    SkiResort,
    @EnumName("brand-spot")
    Brand,
    @EnumName("kite")
    Kite,
    @EnumName("surf")
    Surf,
    @EnumName("fish")
    Fish,
    @EnumName("marina")
    Marina,
    @EnumName("windsurf")
    Windsurf,
    @EnumName("diving")
    Diving,
    @EnumName("other")
    Other,
}
