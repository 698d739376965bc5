package co.sytalia.windylite.location;

import kotlinx.coroutines.channels.l_2;
import kotlinx.coroutines.channels.m_2;

import tasks.FailureListener;

/**
 * Passes each task failure's exception to the given channel; the cast requires the channel to be
 * an l_2.
 */
public final class LocationFailureListener implements FailureListener {

    public final m_2 channel;

    public LocationFailureListener(m_2 channel) {
        this.channel = channel;
    }

    @Override
    public final void onFailure(Exception it) {
        ((l_2) channel).f(it);
    }
}
