package app.layout.util

/** This text followed by [other]. */
fun String.concatPair(other: String): String = this + other
