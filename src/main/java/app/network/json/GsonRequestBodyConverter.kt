package app.network.json

import androidx.datastore.core.o_2
import bytes.WriteBuffer
import com.google.gson.f_2
import com.google.gson.n_2
import okhttp3.f0_2
import okhttp3.o0_2
import okhttp3.y_2
import retrofit2.j_2
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/**
 * Closing before the read below makes any text still held by the writers reach buffer before its
 * full size is taken.
 */
class GsonRequestBodyConverter<T>(val gson: f_2, val typeAdapter: n_2<T>) : j_2<T, o0_2> {

    override fun c(value: T): o0_2 {
        val buffer = WriteBuffer()
        val writer = OutputStreamWriter(o_2(buffer), UTF_8)
        val jsonWriter = gson.e(writer)
        typeAdapter.c(jsonWriter, value)
        jsonWriter.close()
        return o0_2(MEDIA_TYPE, buffer.readByteString(buffer.size))
    }

    companion object {
        val MEDIA_TYPE: f0_2 = y_2.m("application/json; charset=UTF-8")
        val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
