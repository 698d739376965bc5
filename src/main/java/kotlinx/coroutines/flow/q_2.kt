package kotlinx.coroutines.flow

/**
 * Library-internal name of a flow operator (the call site shows only a flow in and a flow out):
 * passes the flow on unchanged.
 */
class q_2<T>(flow: Flow<T>) : Flow<T> by flow
