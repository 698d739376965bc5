/*
 * Unchecked exception pairing a message with a WindyError category.
 */
package app.windy.network.data.base

class WindyNetworkException(message: String, val error: WindyError) :
    RuntimeException(message)
