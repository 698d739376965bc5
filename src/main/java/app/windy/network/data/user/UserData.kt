/*
 * Describes a user profile as Gson reads it from JSON: each SerializedName gives the JSON key, so
 * a Kotlin property can be renamed but its key must still match the server's. Yes/no fields such
 * as fb, isPro, isBusiness and showMyFavorites arrive as numbers, while isBanned is a real
 * boolean; the business_ keys carry the business profile details.
 */
package app.windy.network.data.user

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these fields, which Gson finds by reflection
 * at runtime.
 */
@Keep
data class UserData(
    @SerializedName("userID")
    val userId: String,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("avatarURL")
    val avatarURL: String?,
    @SerializedName("chatDisplayName")
    val chatDisplayName: String?,
    @SerializedName("fb")
    val isFacebookUser: Int,
    @SerializedName("activities")
    val activities: List<Int>?,
    @SerializedName("isPro")
    val isPro: Int,
    @SerializedName("showMyFavorites")
    val showMyFavorites: Int,
    @SerializedName("showMyReports")
    val showMyReports: Int,
    @SerializedName("isBusiness")
    val isBusiness: Int,
    @SerializedName("business_name")
    val businessName: String?,
    @SerializedName("business_lat")
    val businessLat: Double?,
    @SerializedName("business_lon")
    val businessLon: Double?,
    @SerializedName("business_phone")
    val businessPhone: String?,
    @SerializedName("business_type")
    val businessTypes: List<BusinessTypeData>?,
    @SerializedName("business_sport_kind")
    val businessSportType: List<Int>?,
    @SerializedName("business_description")
    val description: String?,
    @SerializedName("business_social_networks")
    val socials: Map<SocialTypeData, String>?,
    @SerializedName("fbid")
    val facebookID: String?,
    @SerializedName("isBanned")
    val isBanned: Boolean,
    @SerializedName("partnership")
    val partnership: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("modificationTimestamp")
    val modificationTimestamp: Long
)
