package app.holder

/**
 * A pair of values handed to the class that builds things from them; the widget list adapter keeps
 * its view pool as `first` and itself, the action listener, as `second`.
 */
open class ReviewManager(val first: Any?, val second: Any?)
