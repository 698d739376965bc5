package limit

/** limits.ItemLimit under another name. */
typealias ItemLimit = limits.ItemLimit
