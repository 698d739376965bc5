package co.sytalia.windylite.data.alert

import af.b_2

import androidx.annotation.Keep

@Keep
data class AlertSettings(
    @b_2("userID") val userId: String,
    @b_2("lat") val lat: Float,
    @b_2("lon") val lon: Float,
    @b_2("alarmHour") val alarmTime: Int,
    @b_2("timezone") val timeZoneOffset: String,
    @b_2("location_name") val placeName: String,
    @b_2("enable") val enabled: Int
)
