package app.layout.util

object CommonUtils {

    /** Appends [value] and [end] and returns the text, e.g. for toString() bodies ending in ')'. */
    @JvmStatic
    fun appendIntChar(builder: StringBuilder, value: Int, end: Char): String =
        builder.append(value).append(end).toString()

    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}
