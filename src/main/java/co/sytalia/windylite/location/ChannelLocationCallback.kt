package co.sytalia.windylite.location

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

/**
 * Sends each location of every result into the flow's channel, in the order given.
 */
class ChannelLocationCallback(private val channel: ProducerScope<Location>) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        for (location in result.locations) {
            channel.trySendBlocking(location)
        }
    }
}
