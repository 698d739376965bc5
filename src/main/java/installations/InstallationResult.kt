package installations

import com.google.firebase.installations.remote.InstallationResponse

/** Library-internal name: the answer to an installation request. */
class InstallationResult(
    val uri: String?,
    val fid: String?,
    val refreshToken: String?,
    val authToken: InstallationToken?,
    val responseCode: InstallationResponse.ResponseCode?
)
