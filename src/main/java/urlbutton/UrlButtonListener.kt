package urlbutton

/**
 * Marks the holder of a URL button's actions (the informer view model). No member is called.
 */
interface UrlButtonListener
