package di

/** inject.Supplier under the name ProviderFactory uses. */
typealias Supplier<T> = inject.Supplier<T>
