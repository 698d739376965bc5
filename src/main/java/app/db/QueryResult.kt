package app.db

/** The rows a [Database.query] hands to its block. */
interface QueryResult
