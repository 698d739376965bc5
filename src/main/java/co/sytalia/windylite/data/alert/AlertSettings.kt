/*
 * Alert settings for one location, serialized with Gson; SerializedName fixes the JSON keys, and
 * Keep stops shrinking from removing or renaming them.
 */
package co.sytalia.windylite.data.alert

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class AlertSettings(
    @SerializedName("userID") val userId: String,
    @SerializedName("lat") val lat: Float,
    @SerializedName("lon") val lon: Float,
    @SerializedName("alarmHour") val alarmTime: Int,
    @SerializedName("timezone") val timeZoneOffset: String,
    @SerializedName("location_name") val placeName: String,
    @SerializedName("enable") val enabled: Int
)
