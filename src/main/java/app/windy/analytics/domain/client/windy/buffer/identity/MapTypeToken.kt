/*
 * Gson type token describing a map from String keys to String values.
 */
package app.windy.analytics.domain.client.windy.buffer.identity

import com.google.gson.reflect.TypeToken

internal class MapTypeToken : TypeToken<Map<String, String>>()
