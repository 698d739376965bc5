/*
 * Holds the exception of a failed repository operation as a RepositoryBase outcome, printed as
 * Error(exception=...).
 */
package co.sytalia.windylite.repository

data class ErrorResult(val exception: Exception) : RepositoryBase() {
    override fun toString(): String = "Error(exception=$exception)"
}
