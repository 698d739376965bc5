/*
 * Declares a Gson TypeToken subclass whose captured type argument is Any.
 */
package co.sytalia.windylite.util

import com.google.gson.reflect.TypeToken

class ObjectHolder : TypeToken<Any>()
