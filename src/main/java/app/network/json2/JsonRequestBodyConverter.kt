/*
 * Turns any value into an OkHttp request body holding its JSON text. A JSONException from the
 * serializer is rethrown as IOException. The text is encoded in the charset named by the JSON
 * media type, which names UTF-8. If the type names no charset, the text is encoded as UTF-8 and a
 * charset parameter is added to the type.
 */
package app.network.json2

import converter.ValueConverter
import java.io.IOException
import java.nio.charset.Charset
import kotlin.text.Charsets
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException

class JsonRequestBodyConverter : ValueConverter {
    override fun convert(`object`: Any?): Any {
        val jsonString: String
        try {
            jsonString = JsonSerializer().toJson(`object`)
        } catch (e: JSONException) {
            throw IOException(e)
        }

        var charset: Charset = Charsets.UTF_8
        var contentType: MediaType? = JSON_MEDIA_TYPE
        // JSON_MEDIA_TYPE is null only if its parse failed; the body is then sent with no content
        // type, encoded as UTF-8.
        if (contentType != null) {
            val contentCharset = contentType.charset(null)
            if (contentCharset == null) {
                // No charset given: encode as UTF-8 and say so in the media type.
                val withCharset = "${contentType}; charset=utf-8"
                // Clearing the type before reparsing means a failed parse leaves the body with no
                // media type, not the type that lacks a charset.
                contentType = null
                try {
                    contentType = withCharset.toMediaType()
                } catch (ignore: IllegalArgumentException) {
                }
            } else {
                charset = contentCharset
            }
        }
        val bytes = jsonString.toByteArray(charset)
        // Offset 0 and the full length put every encoded byte into the body.
        return bytes.toRequestBody(contentType, 0, bytes.size)
    }

    private companion object {
        val JSON_MEDIA_TYPE: MediaType? = try {
            "application/json; charset=UTF-8".toMediaType()
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
