/*
 * Hosts a CynovikMapFragment in the container view and hands it the launching intent's place info
 * and alert flag as arguments. onCreate requires a MapPlaceInfo extra and throws without one. It
 * adds the fragment only when the container is empty, so a recreated activity keeps the restored
 * fragment. Activity results are forwarded to that fragment.
 */
package co.sytalia.windylite.ui.map.standalone

import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import app.ui.binding.ActivityMainBinding

import co.sytalia.windylite.util.AppHelpers
import com.cynovik.weather.R

class CynovikMapActivity : Hilt_CynovikMapActivity() {

    companion object {
        /**
         * Equals Activity.RESULT_CANCELED (0); onCreate sets it as this activity's result.
         */
        const val resultCode = 0

        /** The request code the forecast screen opens the map with (MainActivity reloads on it). */
        const val REQUEST_CODE = 1519
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        supportFragmentManager.findFragmentById(R.id.container)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        val placeInfo = intent?.getParcelableExtra<MapPlaceInfo>("place_info")
            ?: throw IllegalStateException("No Place Passed!")
        // False when the extra is absent or the intent is null.
        val fromAlert = intent?.getBooleanExtra("from_alert", false) ?: false

        AppHelpers.layOutBehindTransparentStatusBar(this)

        // A restored fragment is already present after recreation; adding another would stack a
        // second copy.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            val fragment = CynovikMapFragment().apply {
                arguments = bundleOf(
                    "place_info" to placeInfo,
                    "from_alert" to fromAlert,
                )
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commitAllowingStateLoss()
        }

        // Inside onCreate this name is the companion constant, not a parameter, so the result is
        // always 0.
        setResult(resultCode)
    }
}
