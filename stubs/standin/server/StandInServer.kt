// Stand-in for the app's backend (https://api.forecast.example/: /apiV9.php?method=..., /v10/memeteoAlertSettings,
// the analytics, push and user endpoints) and for Google's geocoding API (https://maps.googleapis.com/
// /maps/api/geocode/json). One HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that computes each answer
// from the request: forecasts from place and time (StandInWeather), time periods around now, map images, radar,
// the config from its data file cynovik-config.json, user data that stays "free", refusals for every purchase and
// promo code. What the app sends (analytics events, user identities, push tokens) is kept for tests to read.
package standin.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.math.roundToInt

/**
 * Answers the app's backend calls and reverse geocoding requests on one local port, computing each
 * answer from the request, and keeps what the app posts for tests to read. Only the geocoding
 * answers copy a public service, Google's Geocoding API, and they depart from it in several ways:
 * no API key is checked, a single result comes back, and its content is built from a short list of
 * cities.
 */
class StandInServer private constructor(private val server: HttpServer, private val executor: ExecutorService) {

    /** Base URL for both APIs, e.g. "http://127.0.0.1:41234/". */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Every request as "METHOD /path?query", in order. */
    val requests = CopyOnWriteArrayList<String>()
    /** The events of every analyticsLogEvents body ({name, ts, params}). */
    val loggedEvents = CopyOnWriteArrayList<JsonObject>()
    /** Every analyticsSetArrayUserIdentities body. */
    val userIdentities = CopyOnWriteArrayList<JsonObject>()
    /** The form fields of every registerPushToken call. */
    val pushTokens = CopyOnWriteArrayList<Map<String, String>>()
    /** The alert settings last set by POST or PUT /v10/memeteoAlertSettings (null: never set, GET gives 404). */
    @Volatile var alertSettings: JsonObject? = null
    /** A/B flags a test sets over those of the data file, e.g. ab["ab_tabs_on_main"] = 1. */
    val ab = java.util.concurrent.ConcurrentHashMap<String, Int>()
    /** Set by a test: the config says a fake sale is on (isFakeSale). */
    @Volatile var fakeSale = false

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private class Call(val exchange: HttpExchange) {
        val query: Map<String, String> = params(exchange.requestURI.rawQuery)
        val body: String = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        fun d(name: String, default: Double = 0.0) = query[name]?.toDoubleOrNull() ?: default
        fun l(name: String) = query[name]?.toDoubleOrNull()?.toLong()
    }

    private fun handle(exchange: HttpExchange) {
        try {
            requests += exchange.requestMethod + " " + exchange.requestURI
            val call = Call(exchange)
            val path = exchange.requestURI.path
            when {
                path == "/maps/api/geocode/json" -> send(exchange, 200, gson.toJson(geocode(call.query["latlng"])))
                path == "/v10/memeteoAlertSettings" -> alertSettings(call)
                path.endsWith("/apiV9.php") -> api(call)
                else -> send(exchange, 404, envelope(null, "not_found", "No such path: $path"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { send(exchange, 500, envelope(null, "server_error", e.toString())) }
        } finally {
            exchange.close()
        }
    }

    private fun api(call: Call) {
        val q = call.query
        val now = System.currentTimeMillis() / 1000
        val answer: JsonElement? = when (q["method"]) {
            "getForecastLite" -> forecast(call.d("lat"), call.d("lon"), call.l("from_ts") ?: (now / DAY - 2) * DAY, now)
            "getForecastForLatLonTypeNew" -> cfsForecast(call.d("lat"), call.d("lon"), now)
            "getTimePeriod" -> JsonObject().apply { add("timePeriod", timePeriod(q["parameter"], q["model"], now)) }
            "mapDataPng" -> return send(call.exchange, 200, mapDataPng(call, now), "image/png")
            "getRadarsGlobally" -> radarsGlobally(call.l("ts") ?: now)
            "getRadarsColors" -> JsonObject().apply {
                addProperty("transparent", StandInWeather.TRANSPARENT)
                StandInWeather.LEVELS.zip(listOf("light", "moderate", "heavy")) { (_, i), key -> addProperty(key, i) }
            }
            "getRadarDataByLatLon" -> radarPoints(call.d("lat"), call.d("lon"), now)
            "cynovikConfig" -> configText()?.let { JsonParser.parseString(it) }
                ?.also { c -> ab.forEach { (k, v) -> c.asJsonObject.getAsJsonObject("ab").addProperty(k, v) } }
                ?.also { c -> if (fakeSale) c.asJsonObject.addProperty("isFakeSale", true) }
                ?: return send(call.exchange, 200, envelope(null, "no_config", "cynovik-config.json not found"))
            "memUserData" -> {
                val user = JsonObject().apply {
                    addProperty("user_id", q["userID"] ?: "standin-user")
                    addProperty("pro", "free")
                }
                if (!q["promocode"].isNullOrEmpty()) {
                    return send(call.exchange, 200, envelope(user, "promocode_invalid", "Promo code is not valid"))
                }
                user
            }
            "subscribeAndroid", "inAppAndroid" -> {
                val status = JsonObject().apply { addProperty("windy_subscription_status", "free") }
                return send(call.exchange, 200, envelope(status, "purchase_not_verified", "Purchase is not verified"))
            }
            "registerPushToken" -> {
                pushTokens += params(call.body)
                null
            }
            "analyticsLogEvents" -> {
                JsonParser.parseString(call.body).asJsonObject.getAsJsonArray("events")
                    ?.forEach { loggedEvents += it.asJsonObject }
                null
            }
            "analyticsSetArrayUserIdentities" -> {
                userIdentities += JsonParser.parseString(call.body).asJsonObject
                null
            }
            else -> return send(call.exchange, 200, envelope(null, "unknown_method", "Unknown method: ${q["method"]}"))
        }
        send(call.exchange, 200, envelope(answer))
    }

    private fun alertSettings(call: Call) {
        when (call.exchange.requestMethod) {
            "POST", "PUT" -> {
                val set = if (call.body.trimStart().startsWith("{")) {
                    JsonParser.parseString(call.body).asJsonObject
                } else {
                    JsonObject().apply {
                        params(call.body).forEach { (k, v) -> v.toDoubleOrNull()?.let { addProperty(k, it) } ?: addProperty(k, v) }
                    }
                }
                alertSettings = set
                send(call.exchange, 200, envelope(set))
            }
            else -> alertSettings?.let { send(call.exchange, 200, envelope(it)) }
                ?: send(call.exchange, 404, envelope(null, "not_found", "No alert settings"))
        }
    }

    private fun forecast(lat: Double, lon: Double, fromTs: Long, now: Long): JsonObject {
        val list = JsonArray()
        for (h in 0 until FORECAST_DAYS * 24) {
            val ts = fromTs + h * 3600L
            val s = StandInWeather.sample(lat, lon, ts)
            list.add(JsonObject().apply {
                addProperty("timestamp", ts)
                addProperty("date", dateOf(ts))
                addProperty("UGRD", r2(s.u))
                addProperty("VGRD", r2(s.v))
                addProperty("TMP", r2(s.tempC + K))
                addProperty("PRATE", r2(s.prateMmH) / 3600)
                addProperty("RH", r2(s.rh))
                addProperty("FEELS_LIKE_TMP", r2(s.feelsC + K))
                addProperty("PRES", r2(s.presPa))
                addProperty("TCDC_LOW", r2(s.low))
                addProperty("TCDC_MED", r2(s.mid))
                addProperty("TCDC_HIGH", r2(s.high))
                // The second model differs a little, as two models do.
                addProperty("PRATE_ECMWF", r2(s.prateMmH * 0.9) / 3600)
                addProperty("UGRD_ECMWF", r2(s.u * 0.95))
                addProperty("VGRD_ECMWF", r2(s.v * 0.95 + 0.2))
                addProperty("CLOUD_ECMWF", r2(s.total))
                addProperty("TEMP_ECMWF", r2(s.tempC + K + 0.4))
                addProperty("FEELS_LIKE_TMP_ECMWF", r2(s.feelsC + K + 0.4))
                addProperty("UVI", r2(s.uvi))
                addProperty("GEO_M", s.kp)
                addProperty("AQI_MAX_SILAM", r2(s.aqi))
            })
        }
        return JsonObject().apply {
            add("forecast", list)
            addProperty("forecastUpdateTime", now / (6 * 3600) * (6 * 3600))
            add("radars", radarPoints(lat, lon, now))
        }
    }

    private fun cfsForecast(lat: Double, lon: Double, now: Long): JsonObject {
        val list = JsonArray()
        val from = now / DAY * DAY
        for (i in 0 until 30 * 4) {
            val ts = from + i * 6 * 3600L
            val s = StandInWeather.sample(lat, lon, ts)
            list.add(JsonObject().apply {
                addProperty("timestamp", ts)
                addProperty("date", dateOf(ts))
                addProperty("UGRD", r2(s.u))
                addProperty("VGRD", r2(s.v))
                addProperty("TMP", r2(s.tempC + K))
                addProperty("PRES", r2(s.presPa))
                addProperty("RH", r2(s.rh))
                addProperty("TCDC_ENT", r2(s.total))
                addProperty("PRATE", r2(s.prateMmH) / 3600)
            })
        }
        return JsonObject().apply { add("forecast", list) }
    }

    /** Radar frames every 10 minutes, from the last one up to two hours on; [TRANSPARENT] marks dry ones. */
    private fun radarPoints(lat: Double, lon: Double, now: Long): JsonArray {
        val frames = JsonArray()
        val first = now / RADAR_STEP * RADAR_STEP
        for (i in 0..12) {
            val ts = first + i * RADAR_STEP
            frames.add(JsonObject().apply {
                addProperty("cloud_type", if (StandInWeather.isSnow(lat, lon, ts)) "snow" else "rain")
                addProperty("intensity", StandInWeather.radarIntensity(StandInWeather.prate(lat, lon, ts)))
                addProperty("forecast_ts", ts)
            })
        }
        return frames
    }

    private fun radarsGlobally(ts: Long): JsonArray = JsonArray().apply {
        StandInWeather.contours(ts).forEach { c ->
            add(JsonObject().apply {
                addProperty("id", c.id)
                add("contour_windyjson", JsonArray().apply { c.points.forEach { add(r2(it)) } })
                addProperty("cloud_type", if (c.snow) "snow" else "rain")
                addProperty("intensity", c.intensity)
                addProperty("order", c.order)
                add("holes", JsonNull.INSTANCE)
            })
        }
    }

    /**
     * Radar: every 10 minutes over the last two hours. Model runs: hourly (prate-hour), 3-hourly (wind) or
     * daily (accumulated prate), from one step before now to five days on.
     */
    private fun timePeriod(parameter: String?, model: String?, now: Long): JsonArray {
        val list = JsonArray()
        if (model == "radars") {
            val last = now / RADAR_STEP * RADAR_STEP
            for (i in 12 downTo 0) list.add(last - i * RADAR_STEP)
            return list
        }
        val step = when (parameter) {
            "prate-hour" -> 3600L
            "prate" -> DAY
            else -> 3 * 3600L
        }
        val first = now / step * step - step
        var ts = first
        while (ts <= first + 5 * DAY) {
            list.add(ts)
            ts += step
        }
        return list
    }

    /**
     * A PNG of the world (lon -180..179, lat -85..85; row 0 north), then the footer the app reads after it: 14
     * little-endian floats (lon1, lon2, lat1 south, lat2 north, dx, dy, rmax, gmax, bmax, amax, layer, fromTs,
     * toTs, generatedAt) and their count. Wind: red = speed * 255 / rmax, green = direction * 255 / 360; rain:
     * red = mm (per hour, or per period for the accumulated layer) * 255 / rmax.
     */
    private fun mapDataPng(call: Call, now: Long): ByteArray {
        val ts = call.l("ts") ?: now
        val step = if (call.query["type"] == "low") 2 else 1
        val parameter = call.query["parameter"] ?: "wind"
        val period = call.query["period"]?.toIntOrNull()
        val layer = when {
            parameter == "wind" -> 0
            parameter == "prate" && period != null -> 1
            else -> 2
        }
        val rmax = when (layer) { 0 -> 40f; 1 -> 100f; else -> 20f }
        val width = 360 / step
        val height = 170 / step + 1
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val lat = 85.0 - y * step
            for (x in 0 until width) {
                val lon = -180.0 + x * step
                val (value, angle) = when (layer) {
                    0 -> StandInWeather.windSpeed(lat, lon, ts)
                    1 -> (0 until (period ?: 24) step 3).sumOf { StandInWeather.prate(lat, lon, ts - it * 3600L) * 3 } to 0.0
                    else -> StandInWeather.prate(lat, lon, ts) to 0.0
                }
                val red = (value * 255 / rmax).roundToInt().coerceIn(0, 255)
                val green = (angle * 255 / 360).roundToInt().coerceIn(0, 255)
                pixels[y * width + x] = (0xff shl 24) or (red shl 16) or (green shl 8)
            }
        }
        val footer = floatArrayOf(
            -180f, 180f - step, -85f, 85f, step.toFloat(), step.toFloat(), rmax, 360f, 1f, 1f, layer.toFloat(),
            (ts - (period ?: 0) * 3600L).toFloat(), ts.toFloat(), (now / 3600 * 3600).toFloat(), 14f
        )
        val tail = ByteBuffer.allocate(footer.size * 4).order(ByteOrder.LITTLE_ENDIAN)
        footer.forEach { tail.putFloat(it) }
        return png(width, height, pixels) + tail.array()
    }

    /** The nearest place of [PLACES] as Google's reverse geocoding gives it. */
    private fun geocode(latlng: String?): JsonObject {
        // Google refuses a request without a valid key with REQUEST_DENIED. Here the key and every
        // parameter but latlng, such as language or result_type, are ignored, so the same
        // coordinate always gives the same answer.
        val parts = latlng?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }
        if (parts == null || parts.size != 2) {
            return JsonObject().apply { add("results", JsonArray()); addProperty("status", "INVALID_REQUEST") }
        }
        val (lat, lon) = parts
        // Any readable pair maps to the closest listed city, even one in mid-ocean far from land.
        // So ZERO_RESULTS, which Google gives where it has no address, never comes back from here.
        val place = PLACES.minBy { p ->
            val dLon = (p.lon - lon) * Math.cos(Math.toRadians((p.lat + lat) / 2))
            (p.lat - lat) * (p.lat - lat) + dLon * dLon
        }
        fun component(long: String, short: String, vararg types: String) = JsonObject().apply {
            addProperty("long_name", long)
            addProperty("short_name", short)
            add("types", JsonArray().apply { types.forEach { add(it) } })
        }
        // Google's results carry a geometry object with the location and viewport. This one has
        // none, and although it is typed street_address, it names no street.
        val result = JsonObject().apply {
            add("address_components", JsonArray().apply {
                add(component(place.city, place.city, "locality", "political"))
                add(component(place.region, place.region, "administrative_area_level_1", "political"))
                add(component(place.country, place.countryCode, "country", "political"))
                add(component(place.postcode, place.postcode, "postal_code"))
            })
            addProperty("formatted_address", "${place.city}, ${place.region} ${place.postcode}, ${place.country}")
            // Google's place_id is an opaque ID that its other services accept. This one is only
            // the city name, lowercased with hyphens (e.g. standin-new-york), and no Google
            // service knows it.
            addProperty("place_id", "standin-" + place.city.lowercase(Locale.US).replace(' ', '-'))
            add("types", JsonArray().apply { add("street_address") })
        }
        return JsonObject().apply {
            // Google's reverse geocoding returns several results, from the most precise address
            // out to the country. Here there is always exactly one.
            add("results", JsonArray().apply { add(result) })
            addProperty("status", "OK")
        }
    }

    class Place(val city: String, val region: String, val country: String, val countryCode: String,
                val postcode: String, val lat: Double, val lon: Double)

    companion object {
        private const val DAY = 86400L
        private const val RADAR_STEP = 600L
        private const val FORECAST_DAYS = 12
        private const val K = 273.15
        private val gson = Gson()

        /** The places the geocoder answers with (the nearest one to the coordinate asked). */
        val PLACES = listOf(
            Place("Moscow", "Moscow", "Russia", "RU", "101000", 55.7558, 37.6173),
            Place("Saint Petersburg", "Saint Petersburg", "Russia", "RU", "190000", 59.9343, 30.3351),
            Place("Novosibirsk", "Novosibirsk Oblast", "Russia", "RU", "630000", 55.0084, 82.9357),
            Place("London", "England", "United Kingdom", "GB", "WC2N 5DU", 51.5074, -0.1278),
            Place("Paris", "Ile-de-France", "France", "FR", "75001", 48.8566, 2.3522),
            Place("Berlin", "Berlin", "Germany", "DE", "10117", 52.5200, 13.4050),
            Place("Istanbul", "Istanbul", "Turkey", "TR", "34000", 41.0082, 28.9784),
            Place("Cairo", "Cairo Governorate", "Egypt", "EG", "11511", 30.0444, 31.2357),
            Place("Cape Town", "Western Cape", "South Africa", "ZA", "8001", -33.9249, 18.4241),
            Place("Mumbai", "Maharashtra", "India", "IN", "400001", 19.0760, 72.8777),
            Place("Beijing", "Beijing", "China", "CN", "100000", 39.9042, 116.4074),
            Place("Tokyo", "Tokyo", "Japan", "JP", "100-0001", 35.6762, 139.6503),
            Place("Singapore", "Singapore", "Singapore", "SG", "178957", 1.2903, 103.8519),
            Place("Sydney", "New South Wales", "Australia", "AU", "2000", -33.8688, 151.2093),
            Place("New York", "New York", "United States", "US", "10007", 40.7128, -74.0060),
            Place("Los Angeles", "California", "United States", "US", "90012", 34.0522, -118.2437),
            Place("Mexico City", "Mexico City", "Mexico", "MX", "06000", 19.4326, -99.1332),
            Place("Sao Paulo", "Sao Paulo", "Brazil", "BR", "01000-000", -23.5505, -46.6333),
            Place("Buenos Aires", "Buenos Aires", "Argentina", "AR", "C1002", -34.6037, -58.3816),
            Place("Reykjavik", "Capital Region", "Iceland", "IS", "101", 64.1466, -21.9426),
        )

        /** Starts a server on 127.0.0.1 on a free port. */
        @JvmStatic
        fun start(): StandInServer {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "standin-server").apply { isDaemon = true } }
            server.executor = executor
            val standIn = StandInServer(server, executor)
            server.createContext("/") { standIn.handle(it) }
            server.start()
            return standIn
        }

        /** The data file: stubs/standin/server/ under the working directory, else on the class path. */
        private fun configText(): String? {
            File("stubs/standin/server/cynovik-config.json").takeIf { it.isFile }?.let { return it.readText() }
            return StandInServer::class.java.getResourceAsStream("/standin/server/cynovik-config.json")
                ?.use { it.readBytes().toString(Charsets.UTF_8) }
        }

        private fun params(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate {
                val i = it.indexOf('=')
                if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
            }

        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

        private fun envelope(response: JsonElement?, errorType: String? = null, description: String? = null): String =
            gson.toJson(JsonObject().apply {
                addProperty("status", if (errorType == null) "success" else "error")
                response?.let { add("response", it) }
                errorType?.let { addProperty("errorType", it) }
                description?.let { addProperty("description", it) }
            })

        private fun send(exchange: HttpExchange, code: Int, text: String) =
            send(exchange, code, text.toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

        private fun send(exchange: HttpExchange, code: Int, bytes: ByteArray, type: String) {
            exchange.responseHeaders.set("Content-Type", type)
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }

        private fun r2(x: Double) = Math.round(x * 100) / 100.0

        private fun dateOf(ts: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ts * 1000))

        /** An 8-bit RGBA PNG of [pixels] (ARGB ints, row by row). */
        private fun png(width: Int, height: Int, pixels: IntArray): ByteArray {
            val raw = ByteArrayOutputStream()
            DeflaterOutputStream(raw).use { z ->
                for (y in 0 until height) {
                    z.write(0)
                    for (x in 0 until width) {
                        val p = pixels[y * width + x]
                        z.write(p shr 16 and 0xff); z.write(p shr 8 and 0xff); z.write(p and 0xff); z.write(p ushr 24)
                    }
                }
            }
            val out = ByteArrayOutputStream()
            val data = DataOutputStream(out)
            fun chunk(type: String, body: ByteArray) {
                data.writeInt(body.size)
                val typed = type.toByteArray(Charsets.US_ASCII) + body
                data.write(typed)
                data.writeInt(CRC32().apply { update(typed) }.value.toInt())
            }
            data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            chunk("IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(6).put(0).put(0).put(0).array())
            chunk("IDAT", raw.toByteArray())
            chunk("IEND", ByteArray(0))
            return out.toByteArray()
        }
    }
}

/** Start command: runs the stand-in server until the process is stopped, and prints its URL. */
fun main() {
    val server = StandInServer.start()
    println("Stand-in server at ${server.url}")
    Thread.currentThread().join()
}
