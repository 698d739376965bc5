/*
 * Callbacks fired when a message's trigger completes or changes, or when trigger conditions
 * change.
 */
package sh;

import org.jetbrains.annotations.NotNull;

public interface TriggerListener {

    void onTriggerCompleted(@NotNull String messageId);
    void onTriggerChanged(@NotNull String messageId);
    void onTriggerConditionChanged();

}
