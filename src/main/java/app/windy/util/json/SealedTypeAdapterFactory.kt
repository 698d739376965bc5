package app.windy.util.json

import com.google.gson.Gson
import com.google.gson.n_2
import com.google.gson.o_2

import com.google.gson.reflect.TypeToken

class SealedTypeAdapterFactory<T> : o_2 {
    // Only a missing type yields no adapter; any given type fails.
    override fun a(gson: Gson, type: TypeToken<*>?): n_2<*>? {
        if (type != null) {
            throw NullPointerException()
        }
        return null
    }
}
