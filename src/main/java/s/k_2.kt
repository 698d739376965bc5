package s

/** The cache the code calls by this name: android.util.LruCache. */
typealias k_2<K, V> = android.util.LruCache<K, V>
