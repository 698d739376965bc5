/*
 * Maps float values to computed color ints, capacity argument 256.
 */
package cynovik.map.color

import cache.BoundedCache

class ColorCache : BoundedCache<Float, Int>(256)
