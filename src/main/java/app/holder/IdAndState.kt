/*
 * Immutable value pairing a WorkManager work id with its WorkInfo.State, where two instances are
 * equal only when both fields match.
 */
package app.holder

import androidx.work.WorkInfo

/**
 * Pairs a work id with its state.
 */
public class IdAndState(
    val state: WorkInfo.State,
    val id: String
) {
    override fun hashCode(): Int {
        // Combines the id hash and the state hash with factor 31, matching equals so that equal
        // pairs always hash alike.
        return 31 * id.hashCode() + state.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndState) return false
        if (id != other.id) return false
        return state == other.state
    }

    override fun toString(): String {
        return "IdAndState(id=$id, state=$state)"
    }
}
