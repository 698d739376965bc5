/*
 * Gathers unrelated helpers behind one class. The largest path turns a ForecastResponse into a
 * LocationForecast: it first works out sunrise, sunset and night ranges for each forecast item,
 * then maps radar frames to intensities, and then groups items and frames into calendar days in
 * the place's time zone. The other helpers are standalone: time-unit conversion, SQLite argument
 * binding and column names, astronomy vectors and matrices, a preference summary, and factories
 * for intents and a fragment. Instances mostly supply pass-through or no-op defaults for the
 * interfaces the class implements, and the companion holds several such instances.
 */
package app.forecast

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.os.bundleOf
import androidx.datastore.preferences.protobuf.ByteArrayCopier
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.sqlite.db.SupportSQLiteProgram
import app.windy.core.datetime.converter.DateTimeUnit
import astronomy.AstroTime
import astronomy.CartesianVector
import astronomy.RotationMatrix
import co.sytalia.windylite.api.model.radars.RadarCloudType
import co.sytalia.windylite.api.response.ForecastResponse
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.ui.map.radar.RadarIntensity
import co.sytalia.windylite.ui.map.standalone.CynovikMapActivity
import co.sytalia.windylite.ui.map.standalone.MapPlaceInfo
import co.sytalia.windylite.ui.map.standalone.controls.MapCoverType
import co.sytalia.windylite.ui.pro.SourceScreen
import co.sytalia.windylite.ui.pro.blackfriday.BlackFridayFragment
import co.sytalia.windylite.ui.pro.blackfriday.BlackFridayProFragment
import androidx.fragment.app.Fragment
import co.sytalia.windylite.ui.weather.WeatherDataProvider
import co.sytalia.windylite.units.Temperature
import co.sytalia.windylite.util.CalendarUtils
import co.sytalia.windylite.util.average
import co.sytalia.windylite.util.clamp
import co.sytalia.windylite.widgets.utils.WidgetUpdateReceiver
import co.sytalia.windylite.util.ViewHelpers
import com.google.protobuf.f0_2
import com.cynovik.weather.R
import dates.DayChecks
import declarations.FilterAnnotations
import declarations.FunctionFilter
import flags.FlagRegistry
import flags.FlagSupplier
import flags.MeasurementFlags
import flags.MeasurementFlagsSupplier
import flags.SessionSampleRateProvider
import forecast.DayKey
import forecast.DayForecast
import forecast.IntervalForecast
import forecast.LocationForecast
import forecast.Times
import limits.ItemLimit
import io.realm.RealmQuery
import io.realm.Realm
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2
import layout.LayoutWidget
import listeners.StateListener
import radar.RadarFrame
import radar.RadarStateData
import soldenix.BaseForecastData
import solar.LocationMapper
import solar.SolarCalculator
import solar.SolarCalculatorHolder
import solver.LinearSolver
import app.social.TimeUtils as TimeFormatter
import unitvalue.TypedUnitValue
import unitvalue.WindDirectionValue
import zenith.Zenith
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashSet
import java.util.Locale
import kotlin.Pair
import kotlin.math.floor

/**
 * Every override in the class body either does nothing or returns its input, except copyFrom,
 * provideSummary, shouldIncludeFunction and getSessionSampleRate.
 */
open class ForecastUtils() : ByteArrayCopier, Preference.SummaryProvider<Preference>, StateListener, SessionSampleRateProvider, FlagSupplier, f0_2,
    FunctionFilter {

    constructor(value: Int) : this()

    constructor(first: Int, second: Int) : this()

    /**
     * Resolves the widget's five anchors through LinearSolver.resolveValue in a fixed order: left,
     * top, right, bottom, then baseline.
     */
    constructor(widget: LayoutWidget, solver: LinearSolver) : this() {
        WeakReference(widget)
        LinearSolver.resolveValue(widget.leftAnchor)
        LinearSolver.resolveValue(widget.topAnchor)
        LinearSolver.resolveValue(widget.rightAnchor)
        LinearSolver.resolveValue(widget.bottomAnchor)
        LinearSolver.resolveValue(widget.baselineAnchor)
    }

    /**
     * Both flags default to false, so subclasses must override them to hide an option or disable a
     * feature.
     */
    open fun isOptionHidden(): Boolean {
        return false
    }

    open fun isFeatureDisabled(): Boolean {
        return false
    }

    /**
     * These four filters return their first argument unchanged, null included, so a subclass can
     * override just the one it needs.
     */
    open fun filterInputs(inputs: Array<InputFilter>?): Array<InputFilter>? {
        return inputs
    }

    open fun filterKeyListener(listener: KeyListener?): KeyListener? {
        return listener
    }

    open fun filterInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? {
        return connection
    }

    open fun filterTransformation(method: TransformationMethod?): TransformationMethod? {
        return method
    }

    /**
     * Empty change and reset hooks, left for subclasses to override.
     */
    open fun onFirstChange(flag: Boolean) { }

    open fun onSecondChange(flag: Boolean) { }

    open fun onThirdChange(flag: Boolean) { }

    open fun onFourthChange(flag: Boolean) { }

    open fun onReset() { }

    /**
     * Lazy creation with a double check. The unlocked read returns an existing provider at once.
     * Otherwise it reads again inside the lock before it builds and stores a new provider with the
     * given application, so callers that get past the first check together create only one.
     */
    open fun getWeatherDataProvider(application: Application): WeatherDataProvider {
        return WeatherDataProvider.instance ?: synchronized(this) {
            WeatherDataProvider.instance
                ?: WeatherDataProvider(application).also { WeatherDataProvider.instance = it }
        }
    }

    /**
     * Returns a new array holding length bytes taken from offset. System.arraycopy throws when
     * offset + length runs past the source, and a negative length fails when the array is
     * allocated.
     */
    override fun copyFrom(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        val copy = ByteArray(length)
        System.arraycopy(bytes, offset, copy, 0, length)
        return copy
    }

    /**
     * Throws ClassCastException for anything other than a ListPreference. Shows the entry as it is, or
     * the not_set string when the entry is null or empty.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val preference1 = preference as ListPreference
        return if (TextUtils.isEmpty(preference1.entry)) {
            preference1.context.getString(androidx.preference.R.string.not_set)
        } else {
            preference1.entry
        }
    }

    override fun shouldIncludeFunction(
        classDescriptor: h_2,
        functionDescriptor: o_2
    ): Boolean {
        return !functionDescriptor.annotations.O(FilterAnnotations.EXCLUDED_ANNOTATION)
    }

    override fun clearState() { }

    override fun onValueChanged(key: Int, value: Any?) { }

    /**
     * Returns the flag value as a Long; a value of any other type throws ClassCastException at the
     * cast.
     */
    override fun getSessionSampleRate(): Any {
        val allFlags = FlagRegistry.flags
        MeasurementFlagsSupplier.instance.get() as MeasurementFlags
        return (MeasurementFlags.sessionSampleRate.value() as Long).toLong()
    }

    companion object {
        @JvmField
        var sharedInstance: ForecastUtils? = null

        /**
         * Each of these vals is a separate ForecastUtils made when the companion is initialised,
         * so the five names point to five distinct objects.
         */
        @JvmField
        val summaryProvider = ForecastUtils()

        @JvmField
        val timeZoneProvider = ForecastUtils()

        @JvmField
        val sessionsFilter = ForecastUtils()

        @JvmField
        val aliasHandler = ForecastUtils()

        @JvmField
        val lifecycleObserver = ForecastUtils()

        @JvmStatic
        fun createBlackFridayFragment(
            sourceScreen: SourceScreen,
            list: ArrayList<*>
        ): BlackFridayFragment {
            // BlackFridayFragment is abstract: its one screen is BlackFridayProFragment.
            val networkQualityFragment = BlackFridayProFragment()
            networkQualityFragment.arguments = bundleOf(
                  Pair("screen_id", sourceScreen)
                , Pair("feature_id", list)
            )
            return networkQualityFragment
        }

        /**
         * Angles are passed to Math.cos and Math.sin directly, so they must be in radians. Note
         * that longitude comes before latitude. For example, longitude 0, latitude 0 and distance
         * 2 give the vector (2, 0, 0).
         */
        @JvmStatic
        fun latLonToVector(longitude: Double, latitude: Double, distance: Double): CartesianVector {
            val cos = Math.cos(latitude)

            val cartesianValue = CartesianVector(
                  Math.cos(longitude) * distance * cos
                , Math.sin(longitude) * distance * cos
                , Math.sin(latitude) * distance
            )

            // Writes latitude and distance onto the vector's spherical form while holding its
            // lock.
            val spherical = cartesianValue.spherical
            synchronized(spherical) {
                spherical.latitude = latitude
                spherical.distance = distance
            }

            return cartesianValue
        }

        /**
         * Each unit multiplies down to the next smaller one until it reaches milliseconds. For
         * example, 2 Day becomes 48 Hour, then 2880 Minute, then 172800 Second, then 172800000 ms.
         * Large values can overflow Long without any warning.
         */
        @JvmStatic
        fun toMillis(value: Long, unit: DateTimeUnit): Long {
            return when (unit) {
                DateTimeUnit.Millisecond -> value
                DateTimeUnit.Second -> value * 1000L
                DateTimeUnit.Minute -> toMillis(value * 60, DateTimeUnit.Second)
                DateTimeUnit.Hour -> toMillis(value * 60, DateTimeUnit.Minute)
                DateTimeUnit.Day -> toMillis(value * 24, DateTimeUnit.Hour)
            }
        }

        /**
         * Clamps the point, shifts it so both axes start at zero, finds the cell index by
         * flooring, and returns the cell centre as (latitude, longitude). For example, latitude 0
         * gives 90 / 0.0179 ≈ 5027.9, which floors to 5027, and 5027 × 0.0179 + 0.00895 − 90 ≈
         * −0.00775.
         */
        @JvmStatic
        fun snapToGridCell(latitude: Float, longitude: Float): Pair<Float, Float> {
            val f7 = -90f
            val f2 = clamp(latitude, -90f, 90f).toFloat() - f7
            val f3 = -179.875f
            val f4 = clamp(longitude, -179.875f, 180f).toFloat() - f3
            // f3_ is the longitude cell index and f4_ is the latitude cell index.
            val f3_ = floor((f4 / 0.0179f).toDouble()).toFloat()
            val f4_ = floor((f2 / 0.0179f).toDouble()).toFloat()
            val f5 = 0.0179f
            val f6 = 0.00895f

            return Pair(
                  first = (f4_ * f5) + f6 + f7
                , second = (f3_ * f5) + f6 + f3
            )
        }

        /**
         * Locale.US keeps the number in ASCII digits whatever the device locale is. For example,
         * idColumnName(3) gives "3_id". The *ColumnName helpers below follow the same pattern with
         * other suffixes.
         */
        @JvmStatic
        fun idColumnName(i: Int): String {
            return java.lang.String.format(Locale.US, "%d_id", *arrayOf<Any?>(Integer.valueOf(i)))
        }

        @JvmStatic
        fun isMyLocationColumnName(i: Int): String {
            return java.lang.String.format(
                Locale.US,
                "%d_is_my_location",
                *arrayOf<Any?>(Integer.valueOf(i))
            )
        }

        @JvmStatic
        fun latColumnName(i: Int): String {
            return java.lang.String.format(Locale.US, "%d_lat", *arrayOf<Any?>(Integer.valueOf(i)))
        }

        @JvmStatic
        fun lonColumnName(i: Int): String {
            return java.lang.String.format(Locale.US, "%d_lon", *arrayOf<Any?>(Integer.valueOf(i)))
        }

        @JvmStatic
        fun nameColumnName(i: Int): String {
            return java.lang.String.format(Locale.US, "%d_name", *arrayOf<Any?>(Integer.valueOf(i)))
        }

        @JvmStatic
        fun styleColumnName(i: Int): String {
            return java.lang.String.format(
                Locale.US,
                "%d_style",
                *arrayOf<Any?>(Integer.valueOf(i))
            )
        }

        @JvmStatic
        fun transparencyColumnName(i: Int): String {
            return java.lang.String.format(
                Locale.US,
                "%d_transparency",
                *arrayOf<Any?>(Integer.valueOf(i))
            )
        }

        /**
         * SQLite parameters are numbered from 1, which is why each bind uses index + 1. A null
         * array binds nothing.
         */
        @JvmStatic
        fun bindArgs(statement: SupportSQLiteProgram, args: Array<Any?>?) {
            if (args == null) return

            // Float widens to double. Int, Short and Byte widen to long. Boolean is stored as 1 or
            // 0. Any other type throws IllegalArgumentException.
            for ((index, arg) in args.withIndex()) {
                when (arg) {
                    null ->
                        statement.bindNull(index + 1)

                    is ByteArray ->
                        statement.bindBlob(index + 1, arg)

                    is Float ->
                        statement.bindDouble(index + 1, (arg.toDouble()))

                    is Double ->
                        statement.bindDouble(index + 1, arg)

                    is Long ->
                        statement.bindLong(index + 1, arg)

                    is Int ->
                        statement.bindLong(index + 1, arg.toLong())

                    is Short ->
                        statement.bindLong(index + 1, arg.toLong())

                    is Byte ->
                        statement.bindLong(index + 1, arg.toLong())

                    is String ->
                        statement.bindString(index + 1, arg)

                    is Boolean ->
                        statement.bindLong(index + 1, (if (arg) 1 else 0).toLong())

                    else ->
                        throw IllegalArgumentException(
                                "Cannot bind $arg at index ${index + 1} " +
                                "Supported types: Null, ByteArray, Float, Double, Long, Int, " +
                                "Short, Byte, String")
                }
            }
        }

        /**
         * Builds an explicit intent to WidgetUpdateReceiver that carries isForced = true and a
         * fixed action string.
         */
        @JvmStatic
        fun createWidgetUpdateIntent(context: Context): Intent {
            val intent = Intent(context, WidgetUpdateReceiver::class.java)
            intent.putExtra("isForced", true)
            intent.action = "co.sytalia.windylite.widgets.utils.ACTION"
            return intent
        }

        /**
         * Goes through milliseconds, so any remainder in the target unit is lost. For example, 90
         * Second becomes 90000 ms, which becomes 1 Minute.
         */
        @JvmStatic
        fun convertTime(value: Long, from: DateTimeUnit, to: DateTimeUnit): Long {
            return fromMillis(toMillis(value, from), to)
        }

        /**
         * Returns days in the order groupBy meets them in the response. If forecast is null, the
         * day list is empty but radar frames are still mapped.
         */
        @JvmStatic
        fun buildForecastDays(latitude: Double, longitude: Double, forecastResponse: ForecastResponse<out BaseForecastData>, count: Int, intensityMapper: LocationMapper, context: Context): LocationForecast {
            val forecast = forecastResponse.forecast
            // Collects three sunset-to-sunrise ranges for every forecast item with valid times;
            // these later decide whether a timestamp is day or night.
            val nightRanges = ItemLimit(20)
            val hashSet = HashSet<Long>()
            val hashSet2 = HashSet<Long>()
            if (forecast != null) {
                val timeZoneId = ViewHelpers.placeTimeZone(latitude, longitude)
                val instance = Calendar.getInstance(timeZoneId)
                val location = LocationMapper(latitude.toString(), longitude.toString())
                val sunCalculator = SolarCalculatorHolder(location, timeZoneId)

                for (item in forecast) {
                    CalendarUtils.setTimestamp(instance, item.timestamp)
                    // A failed sunrise or sunset calculation becomes −1. The −1 still goes into
                    // the sets but produces no night range.
                    var sunrise = try {
                        val calendar = SolarCalculator.toCalendar(
                            (sunCalculator.calculator as SolarCalculator).computeEventTime(Zenith.OFFICIAL, instance, true),
                            instance
                        )
                        CalendarUtils.toTimestamp(calendar)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        -1L
                    } catch (e: Exception) {
                        -1L
                    }
                    val sunset = try {
                        val calendar = SolarCalculator.toCalendar(
                            (sunCalculator.calculator as SolarCalculator).computeEventTime(Zenith.OFFICIAL, instance, false),
                            instance
                        )
                        CalendarUtils.toTimestamp(calendar)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        -1L
                    } catch (e: Exception) {
                        -1L
                    }
                    hashSet.add(sunrise)
                    hashSet2.add(sunset)
                    if (sunrise != -1L && sunset != -1L) {
                        // Move the sunrise past the sunset so that each range runs from sunset to the next sunrise
                        while (sunrise < sunset) {
                            // For example, sunset 1000 and sunrise 500 move sunrise to 86900.
                            sunrise += 86400L
                        }
                        // Adds copies of the range one step back and one step forward. With the
                        // example above this gives [−85400, 500], [1000, 86900] and [87400,
                        // 173300].
                        for (dayOffset in -1L..1L) {
                            val shift = dayOffset * 86400L
                            val range = LongRange(sunset + shift, sunrise + shift)
                            nightRanges.ranges.add(range)
                        }
                    }
                }
            }
            // Times holds the sunrise set, the sunset set and the night ranges; below, only its
            // isDay answer is read for each item.
            val timeIntervalMapper = Times(hashSet, hashSet2, nightRanges)
            val radars = forecastResponse.radars
            val radarFrames = radars?.map {
                val timestamp = it.timestamp
                val intensity = it.intensity

                // An intensity that is not a key uses the value of the nearest key by absolute
                // difference. For example, keys 10 and 30 with intensity 18 pick 10. A key that is
                // present but mapped to null throws IllegalStateException.
                val intensityMap = intensityMapper.intensities as Map<Int, RadarIntensity?>
                val intensityValue = if (intensityMap.containsKey(intensity)) {
                    intensityMap[intensity] ?: throw IllegalStateException("Unknown key")
                } else {
                    // Fall back to the closest known intensity level
                    val nearestKey = intensityMap.keys.minByOrNull { key -> Math.abs(key - intensity) }
                    // With an empty intensity map, nearestKey is null and the !! throws
                    // NullPointerException.
                    intensityMap[nearestKey!!] ?: throw IllegalStateException("Unknown key")
                }
                val cloudType = it.cloudType
                RadarFrame(timestamp, intensityValue, cloudType)
            } ?: emptyList()

            val forecast1 = forecastResponse.forecast
            val list = ArrayList<DayForecast>()
            val timeZoneId = ViewHelpers.placeTimeZone(latitude, longitude)
            val instance = Calendar.getInstance(timeZoneId)
            CalendarUtils.setToStartOfDay(instance)
            val simpleDateFormat = SimpleDateFormat("dd.MM", Locale.getDefault())
            simpleDateFormat.calendar = instance
            val simpleDateFormat2 = SimpleDateFormat("EEE", Locale.getDefault())
            simpleDateFormat2.calendar = instance
            val simpleDateFormat3 = SimpleDateFormat("EEEE", Locale.getDefault())
            simpleDateFormat3.calendar = instance
            // Calendar field 6 is DAY_OF_YEAR and field 1 is YEAR. Tomorrow's year and day are
            // read here, before the groupBy calls below reuse and overwrite the same calendar.
            instance.add(6, 1)
            val tomorrowYear = instance[1]
            val tomorrowDayOfYear = instance[6]
            // Forecast items and radar frames are keyed the same way, by day of year and year in
            // the place's time zone, so radarByDay can be looked up with each forecast day's key.
            val forecastByDay = forecast1?.groupBy {
                CalendarUtils.setTimestamp(instance, it.timestamp)
                DayKey(instance[6], instance[1])
            }
            val radarByDay = radarFrames.groupBy {
                CalendarUtils.setTimestamp(instance, it.timestamp)
                DayKey(instance[6], instance[1])
            }

            if (forecastByDay != null) {
                for (entry in forecastByDay.entries) {
                    // Fields 11, 12, 13 and 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so
                    // the day starts at 00:00:01.000.
                    instance[1] = entry.key.year
                    instance[6] = entry.key.day
                    instance[11] = 0
                    instance[12] = 0
                    instance[13] = 1
                    instance[14] = 0

                    val format = simpleDateFormat.format(instance.time)
                    val shortString = simpleDateFormat2.format(instance.time)
                    val day = if (entry.key.year == tomorrowYear && entry.key.day == tomorrowDayOfYear) context.getString(R.string.tomorrow) else simpleDateFormat3.format(instance.time)
                    val dayStart = CalendarUtils.toTimestamp(instance)
                    // Field 10 is HOUR. Adding 24 hours and then taking away one second puts
                    // dayEnd at 00:00:00 of the following day on an ordinary 24-hour day.
                    instance.add(10, 24)
                    instance.add(13, -1)
                    val dayEnd = CalendarUtils.toTimestamp(instance)
                    val list2 = radarByDay[entry.key] ?: emptyList()
                    val dayOfYear = entry.key.day
                    val year = entry.key.year
                    val value = entry.value
                    // Day of week and weekend are read from a fresh calendar set to the midpoint
                    // between dayStart and dayEnd, so the shared calendar's state does not matter
                    // here.
                    val instance2 = Calendar.getInstance(timeZoneId)
                    CalendarUtils.setTimestamp(instance2, average(dayStart, dayEnd).toLong())
                    val dayOfWeek = instance2[7]
                    val isWeekend = DayChecks.isWeekend(instance2)
                    val list3 = ArrayList<IntervalForecast>()
                    for (item in value) {
                        // Each item gets new RadarFrame copies of the day's frames stamped at or
                        // after its own time. The cloudType rewrite below therefore changes only
                        // these copies, never the frames in radarByDay shared by later items.
                        val laterRadar = ArrayList<RadarFrame>()
                        for (frame in list2) {
                            if (frame.timestamp >= item.timestamp) {
                                laterRadar.add(RadarFrame(frame.timestamp, frame.intensity, frame.cloudType))
                            }
                        }
                        val buildString = TimeFormatter.formatTime(timeZoneId, item.timestamp, true, context)
                        // timeInterval is true at night; isDay below negates it again.
                        val timeInterval = !timeIntervalMapper.isDay(item.timestamp)
                        val radarStateData = RadarStateData(laterRadar)
                        val temperature = item.temperature
                        // The item temperature is converted with Temperature.Celsius and compared
                        // with zero to decide snow or rain for every radar copy.
                        val isFreezing = Temperature.Celsius.getConvertedValue(temperature) < 0.0f
                        // Precipitation below freezing is shown as snow, otherwise as rain
                        for (frame in radarStateData.items) {
                            if (isFreezing) {
                                frame.cloudType = RadarCloudType.Snow
                            } else {
                                frame.cloudType = RadarCloudType.Rain
                            }
                        }
                        val timestamp = item.timestamp
                        val windSpeed = item.windSpeed()
                        val windDirection = item.windDirection()
                        val temperature2 = item.temperature
                        val feelsLikeTemperature = item.feelsLikeTemperature
                        val pressure = item.pressure
                        val humidity = item.relativeHumidity
                        val precipitation = item.precipitation
                        val cloudsState = item.cloudsState
                        // A missing UV index becomes −1 and ends up as null. Other values are
                        // capped at 11 and then truncated by toInt, so 13.7 gives 11 and 5.9 gives
                        // 5.
                        val uvIndex = if (item.uvIndex == null) {
                            -1.0f
                        } else {
                            Math.min(11.0f, item.uvIndex!!.toFloat())
                        }
                        val geomagneticForecast = item.geomagneticForecast
                        // A missing air quality index is passed on as −1. Other values are capped
                        // at 500.
                        val airQualityIndex = if (item.airQualityIndex == null) {
                            -1.0f
                        } else {
                            Math.min(500.0f, item.airQualityIndex!!.toFloat())
                        }
                        // The server gives no dew point and no gusts: -1 marks them missing. A
                        // missing UV index stays null.
                        list3.add(
                            IntervalForecast(
                                timestamp = timestamp,
                                localizedName = buildString,
                                isDay = !timeInterval,
                                windSpeed = TypedUnitValue(3, windSpeed),
                                windDirection = WindDirectionValue(windDirection),
                                temperature = TypedUnitValue(2, temperature2),
                                feelsLikeTemperature = TypedUnitValue(2, feelsLikeTemperature),
                                pressure = TypedUnitValue(1, pressure),
                                humidity = humidity,
                                dewPoint = -1F,
                                cloudsState = cloudsState,
                                gustSpeed = -1F,
                                uvIndex = if (uvIndex < 0) null else uvIndex.toInt(),
                                precipitation = precipitation,
                                radarStateData = radarStateData,
                                geomagneticForecast = geomagneticForecast,
                                airQualityIndex = airQualityIndex
                            )
                        )
                    }
                    // Every day that has forecast items is added; the count argument limits
                    // nothing here.
                    list.add(DayForecast(day, shortString, format, dayOfYear, year, list3, dayStart, dayEnd, dayOfWeek, isWeekend, timeZoneId))
                    if (count > 0) {
                        val size = list.size
                    }
                }
            }
            // The raw response and the context are carried into the result together with the day
            // list and the Times built above.
            return LocationForecast(latitude, longitude, list, timeIntervalMapper, raw = forecastResponse, context = context)
        }

        @JvmStatic
        fun buildForecast(latitude: Double, longitude: Double, forecastResponse: ForecastResponse<out BaseForecastData>, intensityMapper: LocationMapper, context: Context): LocationForecast {
            // Same as buildForecastDays with count set to −1.
            return buildForecastDays(latitude, longitude, forecastResponse, -1, intensityMapper, context);
        }

        /**
         * Builds an explicit intent to CynovikMapActivity with the place info and from_alert =
         * false.
         */
        @JvmStatic
        fun createCynovikMapIntent(context: Context, mapPlaceInfo: MapPlaceInfo): Intent {
            val s = CynovikMapActivity.REQUEST_CODE
            val intent = Intent(context, CynovikMapActivity::class.java)
            intent.putExtra("place_info", mapPlaceInfo)
            intent.putExtra("from_alert", false)
            return intent
        }

        /**
         * Joins the parts with no separator. For example, (1.5, 2.0, Locale.US) gives
         * "1.52.0en_US".
         */
        @JvmStatic
        fun locationKey(latitude: Double, longitude: Double, locale: Locale): String {
            return latitude.toString() + "" + longitude + locale.toString()
        }

        /**
         * Returns true for exact equality. It also returns true when current starts with '(', the
         * parenthesis that closes that first '(' is the last character, and the trimmed text
         * inside equals expected. For example, "( abc )" matches "abc", and "((a))" matches "(a)"
         * because only one layer is removed. "(a)(b)" fails because the first group closes before
         * the end.
         */
        @JvmStatic
        fun matchesParenthesized(current: String, expected: String?): Boolean {
            if (current == expected) return true
            var matched = false
            if (current.isNotEmpty()) {
                var parenNesting = 0
                var idx = -1
                // The scan stops at the first character if it is not '(', and stops when the
                // nesting count returns to zero; matched is set only if that happens at the last
                // index.
                for ((index, char) in current.withIndex()) {
                    idx++

                    if (idx == 0 && char != '(') break

                    if (char == '(') ++parenNesting

                    else if (char == ')') {
                        --parenNesting
                        if (parenNesting == 0) {
                            if (idx == current.length - 1) matched = true
                            break
                        }
                    }
                }
            }

            // An empty current that differs from expected never sets matched, so the substring is
            // never reached.
            return matched && current.substring(1, current.length - 1).trim().toString() == expected
        }

        /**
         * Builds a rotation about the x axis by the angle eps: x is left unchanged and y and z are
         * mixed through cos and sin.
         */
        @JvmStatic
        fun computeObliquityRotation(t: AstroTime): RotationMatrix {
            // Counts centuries of 36525 days from MJD 51544.5. For example, t.mjd 51544.5 gives 0,
            // and then eps is 23.43929111 degrees converted to radians.
            val centuries = (t.mjd - 51544.5) / 36525.0
            // The cubic term in centuries is divided by 3600 before it is subtracted from the
            // degree constant.
            val eps = Math.toRadians(23.43929111 - ((0.00059 - 0.001813 * centuries) * centuries + 46.815) * centuries / 3600.0)
            RotationMatrix()
            val sin = Math.sin(eps)
            val cos = Math.cos(eps)
            return RotationMatrix(
                doubleArrayOf(
                    1.0,
                        0.0, 0.0,
                        0.0, cos, sin,
                        0.0, -sin, cos))
        }

        /**
         * Returns the first Place whose id field equals id, or null when none does.
         */
        @JvmStatic
        fun findPlaceById(realm: Realm, id: String): Place? {
            val realmQuery: RealmQuery<Place> = realm.where(Place::class.java)
            realmQuery.equalTo("id", id)
            return realmQuery.findFirst()
        }

        /**
         * Each step divides toward the next larger unit, and integer division truncates toward
         * zero. For example, 7,199,999 ms gives 7199 s, then 119 min, then 1 h.
         */
        @JvmStatic
        fun fromMillis(value: Long, unit: DateTimeUnit): Long {
            return when (unit) {
                DateTimeUnit.Millisecond -> value
                DateTimeUnit.Second -> value / 1000L
                DateTimeUnit.Minute -> fromMillis(value, DateTimeUnit.Second) / 60
                DateTimeUnit.Hour -> fromMillis(value, DateTimeUnit.Minute) / 60
                DateTimeUnit.Day -> fromMillis(value, DateTimeUnit.Hour) / 24
            }
        }

        /**
         * The when covers both MapCoverType values, so each returns its matching button id.
         */
        @JvmStatic
        fun getCoverTypeId(coverType: MapCoverType) = when (coverType) {
            MapCoverType.Normal -> R.id.cover_normal_map_button
            MapCoverType.Satellite -> R.id.cover_satellite_map_button
        }
    }
}
