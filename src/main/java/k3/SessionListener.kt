package k3

/** The session listener under another name: listener.SessionListener. */
typealias SessionListener = listener.SessionListener
