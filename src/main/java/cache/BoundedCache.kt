package cache

import android.util.LruCache

/** A cache that keeps at most maxSize entries, dropping the least recently used. */
open class BoundedCache<K : Any, V : Any>(maxSize: Int) : LruCache<K, V>(maxSize)
