package si;

import android.content.Context;
import android.content.Intent;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * The Object return follows Kotlin suspend conventions: either the result or a suspension marker.
 */
public interface NotificationIntentProcessor {
    /**
     * Processes a notification intent received through a context. This is a suspending call;
     * its result is delivered through the given continuation.
     */
    public Object processFromContext(@NotNull Context context, @NotNull Intent intent, @NotNull Continuation completion);
}
