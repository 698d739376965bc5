/*
 * Groups unrelated top-level helpers, compiled into one JVM class named CommonUtils, for key
 * derivation, collections, coroutine waiting and graph traversal. They keep no shared state
 * between calls. The graph helpers are the ones that work together: ifAny hands a predicate
 * handler to dfs, dfs owns one visited set and feeds each start node to the recursive doDfs, and
 * the handler's result is read only after every start has been walked.
 */
@file:JvmName("CommonUtils")

package app.util.common

import co.sytalia.windylite.DaggerAppComponent
import co.sytalia.windylite.ProviderFactory

import android.util.Log

import completion.ImmediateExecutor
import completion.ResumeOnCompleteListener

import geo.Coordinates

import graph.Neighbors

import handler.NodeHandler

import inject.DoubleCheckedSupplier
import inject.Supplier

import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.AbstractCollection
import java.util.concurrent.CancellationException

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

import jvmmode.JvmMode

import kotlin.math.pow
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.o_2

import kotlinx.coroutines.suspendCancellableCoroutine

import predicate.OnPredicate

import tasks.CompletionTask

import visited.VisitedSet

inline fun pbkdf2(
    password: CharArray?,
    salt: ByteArray?,
    iterations: Int,
    bytes: Int,
    sha256: Boolean
): ByteArray {
    // Every rejected input, and each caught exception below, yields an empty array instead of a
    // throw, so callers must test the result's size to tell failure from success.
    if (password == null || password.size <= 0) {
        Log.e(
            "PBKDF2",
            "pbkdf password is empty."
        )
        return ByteArray(0)
    }
    if (salt == null || salt.size <= 0) {
        Log.e(
            "PBKDF2",
            "pbkdf salt is empty."
        )
        return ByteArray(0)
    }
    if (bytes <= 0) {
        Log.e(
            "PBKDF2",
            "pbkdf bytes count less than 1."
        )
        return ByteArray(0)
    }
    if (iterations <= 0) {
        Log.e(
            "PBKDF2",
            "pbkdf iterations count less than 1."
        )
        return ByteArray(0)
    }
    // The minimums are checked only after the positivity checks; a salt of exactly 16 bytes passes
    // and 15 does not, and in the same way 1000 iterations and 256 for bytes are the lowest
    // accepted values.
    if (salt.size < 16) {
        Log.e(
            "PBKDF2",
            "pbkdf salt parameter length is not enough, length must be more than 16."
        )
        return ByteArray(0)
    }
    if (iterations < 1000) {
        Log.e(
            "PBKDF2",
            "pbkdf iterations parameter count is less than 1000."
        )
        return ByteArray(0)
    }
    if (bytes < 256) {
        Log.e(
            "PBKDF2",
            "pbkdf bytes parameter count is less than 256."
        )
        return ByteArray(0)
    }
    var ret = ByteArray(0)
    try {
        // PBEKeySpec reads its fourth argument as a key length in bits, so bytes = 256 produces a
        // 32-byte encoded key.
        val spec = PBEKeySpec(
            password,
            salt,
            iterations,
            bytes
        )

        // Get instance of PBKDF2 algorithm
        val algorithm: SecretKeyFactory? = if (sha256) {
            // The sha256 flag picks only the HMAC digest; both branches share the same spec and
            // output path.
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        } else {
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        }
        val key = algorithm!!.generateSecret(spec)

        // Output the derived key
        ret = key.encoded
    } catch (e: NoSuchAlgorithmException) {
        Log.e(
            "PBKDF2",
            "pbkdf exception : " + e.message
        )
    } catch (e: InvalidKeySpecException) {
        Log.e(
            "PBKDF2",
            "pbkdf exception : " + e.message
        )
    }
    return ret
}

inline fun <T> AbstractCollection<T>.addIfNotNull(v: T?) {
    if (v != null) {
        add(v)
    }
}

/**
 * When the task has already finished, this returns at once: a stored exception is rethrown, a
 * cancellation with no exception becomes a CancellationException, and otherwise the result is
 * returned, which may be null.
 */
public suspend fun <T: Any> CompletionTask<T>.awaitTask(): T? {
    // Fast path
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    // Otherwise the coroutine suspends after registering a listener that is given the
    // continuation, so the task's completion resumes the wait and cancelling the coroutine ends
    // it.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(ImmediateExecutor.INSTANCE, ResumeOnCompleteListener(cont))
    }
}

/**
 * Empty and one-element lists are replaced by new small lists; larger ones are trimmed and
 * returned as the same instance, so later changes to the ArrayList stay visible through the
 * result.
 */
fun <T> ArrayList<T>.toReadOnlyList(): List<T> =
    when (size) {
        0 -> listOf()
        1 -> listOf(single())
        else -> {
            trimToSize()
            this
        }
    }

fun <N : Any, R> Collection<N>.dfs(neighbors: Neighbors<N>, handler: NodeHandler<N, R>): R {
    // One visited set spans all start nodes, so a node reachable from two starts is handled only
    // on its first visit.
    val visited = VisitedSet<N>(1)
    for (start in this) {
        doDfs(start, neighbors, visited, handler)
    }
    return handler.result()
}

fun <N : Any, R> doDfs(
    current: N,
    neighbors: Neighbors<N>,
    visited: VisitedSet<N>,
    handler: NodeHandler<N, R>
) {
    // Each node is handled only once
    if (!visited.nodes.add(current)) return

    // When beforeChildren returns false, neither the neighbors nor afterChildren run for this
    // node, yet the node stays marked visited and is never entered again.
    if (!handler.beforeChildren(current)) return

    for (neighbor in neighbors.getNeighbors(current)) {
        doDfs(neighbor, neighbors, visited, handler)
    }
    handler.afterChildren(current)
}

fun <N : Any> Collection<N>.ifAny(neighbors: Neighbors<N>, predicate: (n: N) -> Boolean): Boolean? =
    dfs(neighbors, OnPredicate(predicate, BooleanArray(1)))

/**
 * Matches by canonical name rather than by type, climbing the superclass chain so that subclasses
 * match as well; the loop stops with false once it passes Object.
 */
fun Throwable.isProcessCanceledException(): Boolean {
    var current: Class<*>? = javaClass

    while (current != null) {
        if (current.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") return true
        current = current.superclass
    }

    return false
}

val o_2.defaultJvmMode: JvmMode
    get() = JvmMode.DEFAULT


/** The graph's provider of binding [id], created once and then kept (DaggerAppComponent's third wrapping). */
fun <T> newProvider(component: DaggerAppComponent, id: Int): Supplier<T> =
    DoubleCheckedSupplier.of(ProviderFactory<T>(component, id))
