package co.sytalia.windylite.util

import kotlinx.coroutines.CoroutineScope

// Wraps the block so it runs with the scope it is launched in as receiver.
internal fun ioBlock(block: suspend CoroutineScope.() -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}
