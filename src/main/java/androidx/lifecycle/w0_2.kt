package androidx.lifecycle

/**
 * Library-internal name used across the tree for SavedStateHandle.
 */
typealias w0_2 = SavedStateHandle
