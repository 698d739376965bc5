/*
 * Pairs a map bitmap with its image size from one lookup.
 */
package co.sytalia.windylite.ui.map.standalone.markers

import co.sytalia.windylite.util.Size
import com.google.android.gms.maps.model.BitmapDescriptor

class MarkerIcon(val bitmapDescriptor: BitmapDescriptor, val size: Size)
