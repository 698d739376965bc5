package app.windy.network.data.user

import json.JsonName

import androidx.annotation.Keep

/**
 * JSON keys mix camelCase and snake_case, so each field keeps an explicit JsonName. The business
 * fields, sports and socials are nullable and may be absent. Sports is read from the "activities"
 * key and, as a var, can be reassigned after parsing.
 */
@Keep
data class SyncUserData(
    /** Firstname */
    @JsonName("firstName")
    val firstName: String,

    /** Lastname */
    @JsonName("lastName")
    val lastName: String,

    /** Displayed name */
    @JsonName("chatDisplayName")
    val chatDisplayName: String,

    /** Avatar url */
    @JsonName("avatarURL")
    val avatarURL: String,

    /** Time when user has been updated */
    @JsonName("modificationTimestamp")
    val modificationTimestamp: Long,

    /** List of sports identifier */
    @JsonName("activities")
    var sports: List<Int>?,

    @JsonName("showMyFavorites")
    val showMyFavorites: Int,

    @JsonName("showMyReports")
    val showMyReports: Int,

    /** Business place name */
    @JsonName("business_name")
    val businessName: String?,

    /** Business place latitude */
    @JsonName("business_lat")
    val businessLat: Double?,

    /** Business place longitude */
    @JsonName("business_lon")
    val businessLon: Double?,

    /** Place business phone number */
    @JsonName("business_phone")
    val businessPhone: String?,

    /** Place business type */
    @JsonName("business_type")
    val businessTypes: List<BusinessTypeData>?,

    /** Sports offered by business place */
    @JsonName("business_sport_kind")
    val businessSportType: List<Int>?,

    /** Business place description  */
    @JsonName("business_description")
    val description: String?,

    /** Business place social network */
    @JsonName("business_social_networks")
    val socials: Map<SocialTypeData, String>?
)
