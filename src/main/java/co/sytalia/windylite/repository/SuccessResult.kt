/*
 * Wraps a WindyResponse as the successful RepositoryBase outcome, printed as Success(data=...).
 */
package co.sytalia.windylite.repository

import co.sytalia.windylite.api.response.WindyResponse

data class SuccessResult(val data: WindyResponse<*>) : RepositoryBase() {
    override fun toString(): String = "Success(data=$data)"
}
