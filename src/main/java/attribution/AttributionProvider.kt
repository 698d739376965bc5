package attribution

import android.content.Context
import app.attribution.AppsFlyerConversionHandler
import com.appsflyer.AppsFlyerLib
import com.cynovik.weather.R

/**
 * Sets AppsFlyer up once, with the app's dev key, handing install conversion data to the
 * conversion handler (binding 28).
 */
class AttributionProvider(
    private val context: Context,
    private val conversionHandler: AppsFlyerConversionHandler
) {
    private val appsFlyer by lazy {
        AppsFlyerLib.getInstance().init(context.getString(R.string.appsflyer_dev_key), conversionHandler, context)
    }

    fun create(): AppsFlyerLib = appsFlyer
}
