/*
 * Fetches user data from the API through safeApiCall and maps a successful response to
 * RemoteUserData; any failure is logged and yields null.
 */
package co.sytalia.windylite.userdata

import co.sytalia.windylite.api.response.ResponseResult

import model.RemoteUserDataResponse

internal suspend fun UserDataRepository.getRemoteData(promocode: String?): RemoteUserData? {
    val response = safeApiCall(
        apiCall = { api.getUserData(promocode) },
        errorMessage = "Error while fetching user data"
    )

    if (response?.result == ResponseResult.Success) {
        // The cast expects every successful result to carry a RemoteUserDataResponse.
        val remoteResponse = response.response as RemoteUserDataResponse
        return remoteResponse.toRemoteUserData()
    } else {
        val errorMessage = response?.errorType ?: "Response is null"
        debug.log("Failed to fetch remote user data: $errorMessage")
        return null
    }
}
