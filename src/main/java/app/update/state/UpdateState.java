/*
 * Holds the chosen update type, Flexible by default, readable across threads.
 */
package app.update.state;

import app.windy.store.utils.update.SytaLiaUpdateType;

public final class UpdateState {
    public volatile SytaLiaUpdateType updateType = SytaLiaUpdateType.Flexible;
}
