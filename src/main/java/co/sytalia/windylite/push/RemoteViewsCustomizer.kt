/*
 * Puts the weather alert layouts into a notification builder. A small and an expanded RemoteViews
 * are each filled by WeatherAlertViews.populate, and the expanded one also gets the wind,
 * condition and feels-like text. Both are then set on the builder along with a new style object.
 */
package co.sytalia.windylite.push

import android.os.Build
import android.widget.RemoteViews
import com.cynovik.weather.R
import h.a.a.t.b.WeatherAlertViews
import p.i.c.l
import p.i.c.m
import p.i.c.n

class RemoteViewsCustomizer(private val alertViews: WeatherAlertViews) :
    n {
    override fun a(builder: l): l {
        val smallContentView = RemoteViews(alertViews.context.packageName, R.layout.view_weather_alert)
        val expandedContentView = RemoteViews(alertViews.context.packageName, R.layout.view_weather_alert_expanded)
        // Both views get the shared fields first; only the expanded view then receives the three
        // extra texts below.
        alertViews.populate(smallContentView)
        alertViews.populate(expandedContentView)
        expandedContentView.setTextViewText(R.id.wind, alertViews.alertData.wind)
        expandedContentView.setTextViewText(R.id.condition, alertViews.alertData.condition)
        expandedContentView.setTextViewText(R.id.feelsLikeTmp, alertViews.alertData.feelsLike)

        val style = m()
        if (builder.k !== style) {
            builder.k = style
            style.h(builder)
        }

        builder.r = smallContentView
        builder.s = expandedContentView
        builder.f(-1)

        // The builder.i assignment runs only on API 24 (Nougat) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.i = 4
        }

        return builder
    }

}
