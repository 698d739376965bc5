/*
 * Failure kinds that WindyNetworkException carries alongside its message.
 */
package app.windy.network.data.base

enum class WindyError {
    FacebookDataIsMalformed,
    GoogleDataIsMalformed,
    EmailOrPasswordIsWrong,
    EmailAlreadyInUse,
    Unknown,
    EmailIsWrong,
    PasswordIsWrong
}
