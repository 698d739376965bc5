package co.sytalia.windylite.util

import df.a_2

/**
 * Adds nothing of its own; it is its superclass with Any.
 */
class ObjectHolder : a_2<Any>()
