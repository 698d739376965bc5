/*
 * Registers a device push token with the server on the IO dispatcher, returning the Boolean
 * outcome of the base class's post helper.
 */
package app.windy.network.wrapper

import app.windy.network.data.push.PushTokenType
import app.windy.network.wrapper.base.ApiWrapper
import diagnostics.DebugSettings
import app.logging.AnalyticsEventFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.WindyApiContext

class UserApiWrapper(apiProvider: WindyApiContext, debug: DebugSettings, errorMapper: AnalyticsEventFactory) : ApiWrapper(apiProvider, debug, errorMapper) {
    internal suspend fun registerPushToken(
        chatName: String,
        token: String,
        locale: String,
        pushTokenType: PushTokenType,
        userId: String,
    ) = withContext(Dispatchers.IO) {
        // All five arguments are forwarded in declaration order; a non-success result or a logged
        // exception yields false, while coroutine cancellation propagates to the caller.
        safeApiPostResult {
            it.registerPushToken(
                chatName,
                token,
                locale,
                pushTokenType,
                userId
            )
        }
    }
}
