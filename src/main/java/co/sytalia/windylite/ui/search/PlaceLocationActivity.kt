package co.sytalia.windylite.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import co.sytalia.windylite.ui.search.map.Hilt_MapActivity
import co.sytalia.windylite.ui.search.map.MapViewModel
import com.cynovik.weather.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Pick a place on a map: a tap on the map geocodes the point (MapViewModel.loadPlace) and the found
 * place is returned under "place_location". The map starts at the device's last location when one
 * is known. Leaving without a tap reports a cancel.
 */
@AndroidEntryPoint
class PlaceLocationActivity : Hilt_MapActivity() {

    private val viewModel: MapViewModel by viewModels()

    private lateinit var mapView: MapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_location)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val progress = findViewById<ProgressBar>(R.id.loadProgress)
        mapView = findViewById(R.id.mapView)
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync { map ->
            viewModel.locationLiveData.observe(this) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 10f))
            }
            map.setOnMapClickListener {
                progress.visibility = View.VISIBLE
                viewModel.loadPlace(it)
            }
        }

        viewModel.placeLiveData.observe(this) { place ->
            place ?: return@observe
            setResult(RESULT_OK, Intent().putExtra("place_location", place))
            finish()
        }

        setResult(RESULT_CANCELED)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
