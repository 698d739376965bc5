/*
 * Defines the fixed set of paywall carousel pages, each pairing an icon, a title and a description
 * resource with the ProFeature it advertises, and turns one into a CarouselItem whose text is
 * resolved from a Context.
 */
package co.sytalia.windylite.ui.pro.carousel

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import co.sytalia.windylite.ui.pro.ProFeature

import com.cynovik.weather.R

class CarouselFeature(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    val proFeature: ProFeature
) {

    /**
     * The strings are looked up on each call with the given context, so the item's text comes from
     * that context's resources; the icon stays a resource id.
     */
    fun toItem(context: Context): CarouselItem {
        return CarouselItem(
            iconRes,
            context.getString(titleRes),
            context.getString(descriptionRes),
            proFeature
        )
    }

    companion object {
        val HEALTH = CarouselFeature(
            R.drawable.heart_animation,
            R.string.carousel_buy_pro_health_title,
            R.string.carousel_buy_pro_health_description,
            ProFeature.Health
        )
        val MAP = CarouselFeature(
            R.drawable.map_animation,
            R.string.carousel_buy_pro_map_title,
            R.string.carousel_buy_pro_map_description,
            ProFeature.PrateMap
        )
        val CLOCK = CarouselFeature(
            R.drawable.clock_animation,
            R.string.carousel_buy_pro_clock_title,
            R.string.carousel_buy_pro_clock_description,
            ProFeature.HourForecast
        )
        val CALENDAR = CarouselFeature(
            R.drawable.calendar_animation,
            R.string.carousel_buy_pro_calendar_title,
            R.string.carousel_buy_pro_calendar_description,
            ProFeature.MonthForecast
        )
        /**
         * The ads page is tied to ProFeature.Onboarding rather than to a feature of its own, and
         * the map page uses ProFeature.PrateMap.
         */
        val ADS = CarouselFeature(
            R.drawable.ads_animation,
            R.string.carousel_buy_pro_ads_title,
            R.string.carousel_buy_pro_ads_description,
            ProFeature.Onboarding
        )
        val NOTIFICATION = CarouselFeature(
            R.drawable.alert_animation,
            R.string.carousel_buy_pro_notification_title,
            R.string.carousel_buy_pro_notification_description,
            ProFeature.WeatherAlert
        )
    }
}
