/*
 * Supplies Retrofit converters in one of two modes fixed by the constructor used. Built with a
 * Gson instance, it turns request and response bodies of any type into and out of JSON through
 * that Gson's type adapters. Built with debug settings, it only offers string converters for enum
 * types. Each override checks mode to pick its branch, and returning null lets Retrofit move on to
 * the next registered factory.
 */
package converter

import app.windy.store.utils.google.review.EnumConverter
import com.google.gson.Gson
import debug.DebugSettings
import app.network.json.GsonRequestBodyConverter
import app.network.json.GsonResponseBodyConverter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
class RetrofitConverterFactory : Converter.Factory {

    // 0: enum string converter, 1: Gson body converters
    val mode: Int
    /**
     * Holds the DebugSettings in mode 0 and the Gson in mode 1; each branch casts it back to the
     * type that mode implies.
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

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return when (mode) {
            1 -> {
                val gson = delegate as Gson
                // The token is cast to TypeToken<Any> so that the adapter's type matches the
                // converter's generic parameter; the same adapter lookup serves both directions.
                val adapter = gson.getAdapter(TypeToken.get(type) as TypeToken<Any>)
                GsonRequestBodyConverter(gson, adapter)
            }
            else -> null
        }
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        return when (mode) {
            1 -> {
                val gson = delegate as Gson
                val adapter = gson.getAdapter(TypeToken.get(type) as TypeToken<Any>)
                GsonResponseBodyConverter(gson, adapter)
            }
            else -> null
        }
    }

    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {
        return when (mode) {
            // Only enum classes get a converter; any other type, including a parameterized type,
            // returns null.
            0 -> if (type is Class<*> && type.isEnum) EnumConverter(this, 3) else null
            else -> null
        }
    }
}
