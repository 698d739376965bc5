package co.sytalia.windylite.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Wraps the block so it runs with the scope it is launched in as receiver.
internal fun ioBlock(block: suspend CoroutineScope.() -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}

/** Runs [block] on the IO threads, started from the main thread's queue, after the current UI work. */
fun ViewModel.asyncUIBackground(block: suspend CoroutineScope.() -> Unit) =
    viewModelScope.launch(Dispatchers.Main) { withContext(Dispatchers.IO, ioBlock(block)) }
