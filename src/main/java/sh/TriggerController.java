/*
 * Contract for checking an in-app message's triggers and for managing event handlers. The
 * evaluation methods take the message type b_2. The subscribe, unsubscribe and getHasSubscribers
 * members come from the inherited events interface.
 */
package sh;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface TriggerController extends com.onesignal.common.events.b_2 {
    boolean evaluateMessageTriggers(@NotNull com.onesignal.inAppMessages.internal.b_2 message);
    boolean messageHasOnlyDynamicTriggers(@NotNull com.onesignal.inAppMessages.internal.b_2 message);
    boolean isTriggerOnMessage(@NotNull com.onesignal.inAppMessages.internal.b_2 message, @NotNull Collection<String> newTriggerKeys);
    @Override
    boolean getHasSubscribers();
    @Override
    void subscribe(Object handler);
    @Override
    void unsubscribe(Object handler);
}
