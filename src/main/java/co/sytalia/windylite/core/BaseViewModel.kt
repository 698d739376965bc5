/*
 * Runs a one-way loop for screen view models: setEvent emits into a shared flow that is collected
 * from construction onward and passed to handleEvent, which changes state through reduce and sends
 * one-off effects through setEffect.
 */
package co.sytalia.windylite.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<Event : CoreObserver, State : CoreResultHandler, Effect : CoreRequestHandler> : ViewModel() {
    /**
     * Deferred so that createInitialState runs on first use, after subclass properties exist,
     * rather than inside the base constructor.
     */
    private val initialState: State by lazy { createInitialState() }

    abstract fun createInitialState(): State

    abstract fun handleEvent(event: Event)

    private val _state: Lazy<MutableStateFlow<State>> = lazy {
        MutableStateFlow(initialState)
    }

    val state: Lazy<StateFlow<State>> = lazy { _state.value }

    val uiState: StateFlow<State>
        get() = state.value

    /**
     * With no replay or buffer, emit suspends until the collector started in init takes the event.
     */
    private val _event: MutableSharedFlow<Event> = MutableSharedFlow()

    /**
     * Rendezvous channel: each effect reaches only one collector of effectFlow, and send waits
     * until the effect is received.
     */
    private val _effect: Channel<Effect> = Channel()
    val effectFlow: Flow<Effect> = _effect.receiveAsFlow()

    init {
        viewModelScope.launch {
            _event.collect {
                handleEvent(it)
            }
        }
    }

    fun setEffect(builder: () -> Effect) {
        val effectValue = builder()
        viewModelScope.launch { _effect.send(effectValue) }
    }

    fun setEvent(event: Event) {
        val newEvent = event
        viewModelScope.launch { _event.emit(newEvent) }
    }

    fun reduce(reducer: State.() -> State) {
        val oldState = state.value.value
        val newState = oldState.reducer()
        _state.value.value = newState
    }

    companion object {
        fun ViewModel.launchIo(block: suspend () -> Unit) {
            viewModelScope.launch(Dispatchers.IO) { block() }
        }
    }
}
