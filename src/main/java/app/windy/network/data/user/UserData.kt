package app.windy.network.data.user

import af.b_2
import androidx.annotation.Keep

/**
 * Several yes/no flags are declared Int, but isBanned is a Boolean, so keep each type as written.
 * Property names can change freely. The quoted keys must match the payload exactly, including its
 * mix of camelCase and snake_case.
 */
@Keep
data class UserData(
    @b_2("userID")
    val userId: String,
    @b_2("firstName")
    val firstName: String?,
    @b_2("lastName")
    val lastName: String?,
    @b_2("avatarURL")
    val avatarURL: String?,
    @b_2("chatDisplayName")
    val chatDisplayName: String?,
    @b_2("fb")
    val isFacebookUser: Int,
    @b_2("activities")
    val activities: List<Int>?,
    @b_2("isPro")
    val isPro: Int,
    @b_2("showMyFavorites")
    val showMyFavorites: Int,
    @b_2("showMyReports")
    val showMyReports: Int,
    @b_2("isBusiness")
    val isBusiness: Int,
    @b_2("business_name")
    val businessName: String?,
    @b_2("business_lat")
    val businessLat: Double?,
    @b_2("business_lon")
    val businessLon: Double?,
    @b_2("business_phone")
    val businessPhone: String?,
    @b_2("business_type")
    val businessTypes: List<BusinessTypeData>?,
    @b_2("business_sport_kind")
    val businessSportType: List<Int>?,
    @b_2("business_description")
    val description: String?,
    @b_2("business_social_networks")
    val socials: Map<SocialTypeData, String>?,
    @b_2("fbid")
    val facebookID: String?,
    @b_2("isBanned")
    val isBanned: Boolean,
    @b_2("partnership")
    val partnership: String?,
    @b_2("email")
    val email: String?,
    @b_2("modificationTimestamp")
    val modificationTimestamp: Long
)
