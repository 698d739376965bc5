/*
 * Draws radar polygons onto Google Maps tiles on demand. For each requested tile, getTile computes
 * the tile's geographic bounds. It keeps only the polygons whose bounds overlap the tile and
 * paints them onto a 512 x 512 bitmap, which it encodes as PNG. Polygon bounds and tile bounds can
 * each have a secondary part, and any overlap between the parts counts.
 */
package co.sytalia.windylite.ui.map.radar

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import co.sytalia.windylite.ui.map.radar.polygon.RadarBounds
import co.sytalia.windylite.ui.map.radar.polygon.RadarWorldWidePolygons
import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import geo.TileBounds
import app.util.common.tileToLatLng
import java.io.ByteArrayOutputStream
import kotlin.math.pow

/**
 * Represents a provider of shape tiles for Google Maps tile overlays.
 *
 * Each tile is a 512 x 512 PNG image with the radar polygons that intersect the tile drawn on it.
 */
class RadarTileProvider(application: Application) : TileProvider {

    @Volatile
    var mapData: RadarWorldWidePolygons? = null

    override fun getTile(x: Int, y: Int, zoom: Int): Tile {
        if (mapData == null) {
            return TileProvider.NO_TILE
        }

        val topLeft = tileToLatLng(x, y, zoom)
        val bottomRight = tileToLatLng(x + 1, y + 1, zoom)

        val tileBounds = TileBounds(
            topLeft.longitude,
            topLeft.latitude,
            bottomRight.longitude,
            bottomRight.latitude
        )

        // The tile's edges are passed in the order bottom, right, top, left.
        val tileRadarBounds =
            RadarBounds.create(tileBounds.bottom, tileBounds.right, tileBounds.top, tileBounds.left)

        val tileRadarBoundsPrimary = tileRadarBounds.primary
        val tileRadarBoundsSecondary = tileRadarBounds.secondary

        val polygons = mapData?.polygons?.filter {
            val polygonBounds = it.bounds
            val polygonBoundsPrimary = polygonBounds.primary

            // Overlap is tested for each pairing of primary and secondary parts; a secondary part
            // that is null simply drops out of its tests.
            tileRadarBoundsPrimary.intersects(polygonBoundsPrimary) ||
                    (tileRadarBoundsSecondary != null && tileRadarBoundsSecondary.intersects(
                        polygonBoundsPrimary
                    )) ||
                    (polygonBounds.secondary != null && polygonBounds.secondary!!.intersects(
                        tileRadarBoundsPrimary
                    )) ||
                    (tileRadarBoundsSecondary != null &&
                            polygonBounds.secondary != null && tileRadarBoundsSecondary.intersects(
                        polygonBounds.secondary!!
                    ))
        }

        if (polygons.isNullOrEmpty()) {
            return TileProvider.NO_TILE
        }

        val tileBitmap =
            Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(tileBitmap)

        // A path point p lands at p·2^(zoom+1) − 512·x pixels. Tile x therefore covers path
        // coordinates from 256·x/2^zoom to 256·(x+1)/2^zoom; for example, zoom 1 and x 1 cover 128
        // to 256, and the same holds for y.
        val normalize = 2.0.pow(zoom)
        val matrix = Matrix().apply {
            setScale((normalize * 2).toFloat(), (normalize * 2).toFloat())
            postTranslate(
                (-x * 512).toFloat(),
                (-y * 512).toFloat()
            )
        }
        canvas.matrix = matrix

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

        val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        // Clearing first makes a later polygon replace, rather than blend with, whatever earlier
        // polygons drew beneath it. A later polygon whose color is 0 still clears, so it leaves a
        // transparent hole.
        polygons.forEachIndexed { i, geoPolygon ->
            // Every polygon after the first clears its area before being drawn
            if (i > 0) {
                canvas.drawPath(geoPolygon.path, clearPaint)
            }

            val radarColor = geoPolygon.color
            if (radarColor.color != 0) {
                // The RGB value is set first and the alpha second, so the color's own alpha
                // channel is replaced by radarColor.alpha.
                paint.color = radarColor.rgb
                paint.alpha = radarColor.alpha
                canvas.drawPath(geoPolygon.path, paint)
            }
        }

        val bytes = ByteArrayOutputStream().use { stream ->
            tileBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.toByteArray()
        }

        return Tile(tileBitmap.width, tileBitmap.height, bytes)
    }
}
