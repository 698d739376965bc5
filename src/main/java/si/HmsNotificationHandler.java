/*
 * Declares one suspending call that handles a notification open intent for an activity and
 * delivers its result through the continuation.
 */
package si;

import android.app.Activity;
import android.content.Intent;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface HmsNotificationHandler {
    public Object handleHMSNotificationOpenIntent(@NotNull Activity activity, Intent intent, @NotNull Continuation completion);
}
