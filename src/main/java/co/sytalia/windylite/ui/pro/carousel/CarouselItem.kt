/*
 * Holds one carousel page's icon id, resolved text and ProFeature.
 */
package co.sytalia.windylite.ui.pro.carousel

import co.sytalia.windylite.ui.pro.ProFeature

class CarouselItem(
    val iconRes: Int,
    val title: String,
    val description: String,
    val feature: ProFeature,
)
