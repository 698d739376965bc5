package app.network.json

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import okhttp3.ResponseBody
import retrofit2.Converter

/** Reads a response body with the type's Gson adapter; text left after the document is an error. */
class GsonResponseBodyConverter<T>(val gson: Gson, val typeAdapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        value.use {
            val jsonReader = gson.newJsonReader(it.charStream())
            val result = typeAdapter.read(jsonReader)
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        }
    }
}
