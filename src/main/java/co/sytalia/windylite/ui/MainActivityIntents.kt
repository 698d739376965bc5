package co.sytalia.windylite.ui

import android.content.Context
import android.content.Intent

import androidx.annotation.LayoutRes

import com.google.android.gms.maps.model.LatLng

fun createMainActivityIntent(
    context: Context,
    latLng: LatLng,
    launchSource: String?,
    @LayoutRes launchSourceLayout: Int?
): Intent {
    // "source_layout" is written only together with "source", so a layout passed without a source
    // is dropped.
    return Intent(Intent.ACTION_VIEW, null, context, MainActivity::class.java).apply {
        putExtra("lat", latLng.latitude)
        putExtra("lon", latLng.longitude)
        if (launchSource != null) {
            putExtra("source", launchSource)
            if (launchSourceLayout != null) {
                putExtra("source_layout", launchSourceLayout)
            }
        }
    }
}

fun createMainActivityIntent(
    context: Context,
    launchSource: String?,
    @LayoutRes launchSourceLayout: Int?
): Intent {
    // Same extras rule as above, without a location or an action.
    return Intent(context, MainActivity::class.java).apply {
        if (launchSource != null) {
            putExtra("source", launchSource)
            if (launchSourceLayout != null) {
                putExtra("source_layout", launchSourceLayout)
            }
        }
    }
}
