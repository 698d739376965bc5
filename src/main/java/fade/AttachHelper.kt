package fade

/**
 * The views that fade with the forecast screen's scroll while they are attached, and the last scroll
 * progress, which a view gets at once when it attaches.
 */
object AttachHelper {
    @JvmStatic
    var scrollProgress: Float = 0f

    @JvmStatic
    val listeners: MutableSet<Fadeable> = LinkedHashSet()

    @JvmStatic
    fun attach(view: Fadeable) {
        listeners.add(view)
        view.setFade(scrollProgress)
    }

    @JvmStatic
    fun detach(view: Fadeable) {
        listeners.remove(view)
    }
}
