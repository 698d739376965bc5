/*
 * Builds radar polygons from contour data on a background dispatcher. Each contour and each hole
 * is a flat list of coordinate pairs. Every ring is smoothed by repeated corner cutting and
 * projected to spherical Mercator pixels. A polygon's hole rings are merged into one path with
 * even-odd fill. Each polygon then gets the color of the nearest intensity threshold from
 * `RadarColors`, plus bounds split at the antimeridian.
 */
package co.sytalia.windylite.ui.map.radar.polygon

import android.graphics.Path

import co.sytalia.windylite.api.model.radars.RadarContourData
import co.sytalia.windylite.ui.map.radar.colors.RadarColors

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.projection.SphericalMercatorProjection

import geometry.GeoPoint
import geometry.Polyline

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import com.google.android.gms.maps.model.LatLngBounds

import kotlin.math.abs

/**
 * Each round turns a closed ring of n points into 2n-1, so 4 points grow to 7, 13, 25, 49 and
 * finally 97.
 */
private const val SUBDIVISION_COUNT = 5

/**
 * The projection maps the whole world onto a square 256 units wide, so path coordinates fall in
 * 0..256.
 */
private const val TILE_SIZE = 256.0

class RadarPolygonFactory(private val radarColors: RadarColors) {

    private val projection =
        SphericalMercatorProjection(TILE_SIZE)

    /**
     * Returns a `Deferred` that the caller awaits to get one `RadarPolygon` per input item, in
     * input order.
     */
    fun createAsync(data: List<RadarContourData>) = GlobalScope.async(Dispatchers.Default) {
        data.map { radarContourData ->
            createPath(radarContourData.contour).run {
                val path = path

                val hasHoles = radarContourData.holes?.isNotEmpty() ?: false

                // Hole rings are appended as extra subpaths of the outer path.
                radarContourData.holes?.forEach { contour ->
                    path.addPath(createPath(contour).path)
                }

                if (hasHoles) {
                    // With even-odd fill, areas inside a hole ring are covered by two subpaths and
                    // so are left unfilled. Paths without holes keep their default fill type.
                    path.fillType = Path.FillType.EVEN_ODD
                }

                // Unknown intensities take the color of the nearest known one
                val color = radarColors.colorMap.colors.run {
                    if (containsKey(radarContourData.intensity)) {
                        this[radarContourData.intensity]
                                ?: error("Unknown key")
                    } else {
                        // Ties go to the key that comes first in insertion order; with keys 40 and
                        // 48, intensity 44 maps to 40, while 55 maps to 60. The map always has at
                        // least one key, so `!!` cannot fail here.
                        this[keys.minByOrNull {
                            abs(it - radarContourData.intensity)
                        }!!]
                                ?: error("Unknown key")
                    }
                }

                // This captures the outer ring's bounds before the name is reused; hole points are
                // not part of them.
                val bb = bounds

                // A box whose west edge is east of its east edge crosses the antimeridian. For
                // example, points at longitudes 170 and -170 give primary 170..180 and secondary
                // -180..-170.
                val bounds = RadarBounds.create(
                    bb.southwest.latitude.toFloat(),
                    bb.northeast.longitude.toFloat(),
                    bb.northeast.latitude.toFloat(),
                    bb.southwest.longitude.toFloat()
                )

                RadarPolygon(
                    radarContourData.id,
                    path,
                    color,
                    radarContourData.intensity,
                    radarContourData.cloudType,
                    bounds
                )
            }
        }
    }

    /**
     * The values are read as consecutive pairs. An odd count throws `IndexOutOfBoundsException`,
     * and an empty list makes `first()` below throw.
     */
    private fun createPath(points: List<Float>): RadarPath {
        val path = Path()

        val bounds = LatLngBounds.Builder()

        val shape = Polyline(
            0,
            (0..points.size - 1 step 2).map {
                GeoPoint(
                    points[it],
                    points[it + 1]
                )
            },
            true
        )

        // These are taken before smoothing, so an open shape keeps its original endpoints pinned
        // through every round.
        val first = shape.points.first()
        val last = shape.points.last()

        // Chaikin corner cutting: each segment is replaced by its points at 1/4 and 3/4
        for (i in 0 until SUBDIVISION_COUNT) {
            val newPoints = mutableListOf<GeoPoint>()

            if (!shape.closed) {
                newPoints.add(first)
            }

            shape.points.forEachIndexed { index, _ ->
                if (index < shape.points.size - 1) {
                    val point1 = shape.points[index]
                    val point2 = shape.points[index + 1]

                    val newPoint1 = GeoPoint(
                        point1.lat * 0.75f + point2.lat * 0.25f,
                        point1.lon * 0.75f + point2.lon * 0.25f
                    )
                    val newPoint2 = GeoPoint(
                        point1.lat * 0.25f + point2.lat * 0.75f,
                        point1.lon * 0.25f + point2.lon * 0.75f
                    )

                    newPoints.add(newPoint1)
                    newPoints.add(newPoint2)
                }
            }

            if (shape.closed) {
                // A closed ring is closed again by repeating its first new point.
                newPoints.add(newPoints.first())
            } else {
                newPoints.add(last)
            }

            shape.points = newPoints
        }

        // The path uses projected pixel coordinates, while the bounds collect the unprojected
        // latitude and longitude.
        shape.points.forEachIndexed { index, point ->
            val latLng = LatLng(point.lat.toDouble(), point.lon.toDouble())
            val pixelPoint = projection.toPoint(latLng)

            if (index == 0) {
                path.moveTo(pixelPoint.x.toFloat(), pixelPoint.y.toFloat())
            } else {
                path.lineTo(pixelPoint.x.toFloat(), pixelPoint.y.toFloat())
            }

            bounds.include(latLng)
        }

        // `close()` joins the last point back to the first, so even an open shape is drawn as a
        // filled region.
        path.close()

        return RadarPath(path, bounds.build())
    }




}
