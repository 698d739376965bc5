package app.holder

/** Library-internal name of the holder RateUsManager is given: holder.DependencyHolder. */
typealias l_2 = holder.DependencyHolder
