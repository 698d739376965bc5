package com.google.gson

import com.google.gson.stream.JsonWriter
import df.a_2
import java.io.Reader
import java.io.Writer

/**
 * Library-internal name used across the tree for Gson: `c` and `b` read JSON, `f` writes it and
 * `e` opens a JSON writer. Each hands on to a default Gson.
 */
class f_2 {

    private val gson = Gson()

    fun <T> c(classOfT: Class<T>, json: String?): T? = gson.fromJson(json, classOfT)

    fun b(reader: Reader, type: a_2<*>): Any? = gson.fromJson(reader, type.typeToken())

    fun f(src: Any?): String = gson.toJson(src)

    fun e(writer: Writer): JsonWriter = gson.newJsonWriter(writer)
}
