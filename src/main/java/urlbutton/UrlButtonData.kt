package urlbutton

/**
 * What a URL button opens: the page and the title the browser screen shows.
 * actions.UrlButtonData is this class under another name.
 */
data class UrlButtonData(
    val url: String,
    val title: String
)
