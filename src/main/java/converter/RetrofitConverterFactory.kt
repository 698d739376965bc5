package converter

import app.windy.store.utils.google.review.EnumConverter
import com.google.gson.Gson
import debug.DebugSettings
import app.holder.MoonPhaseInteractor
import app.network.json.GsonRequestBodyConverter
import reflect.TypeToken
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Behaviour is fixed by the constructor: DebugSettings selects mode 0 (enum strings), Gson selects
 * mode 1 (body converters).
 */
class RetrofitConverterFactory : Converter.Factory {

    // 0: enum string converter, 1: Gson body converters
    val mode: Int
    /**
     * Holds the DebugSettings or the Gson instance, and is cast by mode, so it must always match
     * mode.
     */
    val delegate: Any

    constructor(debug: DebugSettings) : super() {
        mode = 0
        delegate = debug
    }

    constructor(gson: Gson) : super() {
        mode = 1
        delegate = gson
    }

    /**
     * Only mode 1 builds a converter; a null return lets Retrofit ask the next factory.
     */
    override fun a(type: Type): Converter<*, *>? {
        return when (mode) {
            1 -> {
                val gson = delegate as Gson
                val adapter = gson.d(TypeToken<Any>(type))
                GsonRequestBodyConverter(gson, adapter)
            }
            else -> null
        }
    }

    override fun b(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, *>? {
        return when (mode) {
            1 -> {
                val gson = delegate as Gson
                val adapter = gson.d(TypeToken<Any>(type))
                MoonPhaseInteractor(gson, adapter, 0)
            }
            else -> null
        }
    }

    override fun c(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, *>? {
        return when (mode) {
            // Only enum classes get a converter; every other type returns null.
            0 -> if (type is Class<*> && type.isEnum) EnumConverter(this, 3) else null
            else -> null
        }
    }
}
