/*
 * Sends push tokens to the backend on the IO dispatcher through two independent calls.
 * registerToken passes the token with chat name, locale and user id, typed as Onesignal, to the
 * user API wrapper and returns that call's result. sendNativeToken splits the native token in two
 * and hands the parts to nativePushTokenSender, logging any failure instead of throwing.
 */
package app.windy.messaging.repository

import app.windy.network.ApiRepository
import app.windy.network.data.push.PushTokenType
import app.windy.network.wrapper.UserApiWrapper
import file.classify.CoroutineHelper
import debug.DebugSettings
import kotlinx.coroutines.Dispatchers
import sender.ItemLimit
import app.push.NativePushToken

class PushTokenRepository(
    val nativePushTokenSender: ItemLimit,
    wrapper: UserApiWrapper,
    debug: DebugSettings
) : ApiRepository<UserApiWrapper>(wrapper, debug) {

    suspend fun registerToken(
        token: String,
        chatName: String,
        userId: String,
        locale: String
    ) = CoroutineHelper.runWithContext(Dispatchers.IO) {
        // registerPushToken takes chatName before token, unlike this method's parameter order.
        val api = wrapper as UserApiWrapper
        return@runWithContext api.registerPushToken(
            chatName,
            token,
            locale,
            PushTokenType.Onesignal,
            userId
        )
    }

    suspend fun sendNativeToken(token: String) {
        CoroutineHelper.runWithContext(Dispatchers.IO) {
            try {
                // The token is sent in two parts, split at the 100th character
                val firstPushTokenPart = token.substring(0, 100)
                // A 152-character token gives parts of 100 and 52 characters. Under 100
                // characters, the first substring throws, the catch only logs, and nothing is
                // sent.
                val secondPushTokenPart = token.substring(100, token.length)
                val nativePushToken = NativePushToken(firstPushTokenPart, secondPushTokenPart)
                nativePushTokenSender.send(nativePushToken)
            } catch (e: Exception) {
                (debugSettings as DebugSettings).logException(e)
            }
        }
    }
}
