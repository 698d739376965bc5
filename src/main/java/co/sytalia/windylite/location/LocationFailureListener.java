/*
 * Bridges a task failure callback into a coroutine producer, ending the producer's stream with the
 * failure as cause.
 */
package co.sytalia.windylite.location;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

import tasks.FailureListener;

/**
 * Closes the given channel with each task failure's exception.
 */
public final class LocationFailureListener implements FailureListener {

    public final ProducerScope channel;

    public LocationFailureListener(ProducerScope channel) {
        this.channel = channel;
    }

    /**
     * Once closed, receivers see this exception after any buffered elements; a second failure's
     * close call finds the channel already closed.
     */
    @Override
    public final void onFailure(Exception it) {
        ((SendChannel) channel).close(it);
    }
}
