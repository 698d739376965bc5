package app.util.listeners

/** What a ListenerRegistry holds. */
interface Listener
