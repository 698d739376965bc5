package androidx.lifecycle

/**
 * Library-internal name used across the tree: ViewModel.
 */
abstract class f1_2 : ViewModel()
