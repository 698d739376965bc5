package fade

/**
 * A view that fades with the forecast screen's scroll (0 = not scrolled, 1 = scrolled half the height).
 */
interface Fadeable {
    fun setFade(fade: Float)
}
