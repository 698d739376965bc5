/*
 * Wraps any value and classifies it by marker type. Loading, Error and Empty instances mark those
 * phases, and anything else, null included, counts as success. phase maps these checks to a Phase.
 */
package app.windy.core.state

import java.io.Serializable

@JvmInline
value class State<out T : Any>(
    val value: Any?
) : Serializable {

    class Loading : Serializable

    val isLoading get() = value is Loading

    data class Error(
        val data: Any?
    ) : Serializable

    val isError get() = value is Error

    class Empty: Serializable

    val isEmpty get() = value is Empty

    val isSuccess get() = !isError && !isLoading  && !isEmpty


    internal val phase: Phase
        get() = when {
            isSuccess -> Phase.Success
            isLoading -> Phase.Loading
            isError -> Phase.Error
            isEmpty -> Phase.Empty
            else -> throw RuntimeException("WTF?!")
        }

    companion object
}
