/*
 * One provider class that serves two object kinds, chosen by providerId, each built from three
 * injected providers. The same three slots are read as different types depending on the branch.
 */
package transport;

import android.content.Context;

import app.metrics.transport.ProviderFactory;

import store.EventStore;

import inject.Provider;

import time.Clock;

import providers.BackendFactory;

public final class SwitchingProvider implements BackendFactory {

    public final int providerId;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public SwitchingProvider(Provider firstProvider, ProviderFactory secondProvider, ProviderFactory thirdProvider, int providerId) {
        this.providerId = providerId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        switch (providerId) {
            // The three providers are read as a Context, a monotonic clock and a wall clock, in
            // that order.
            case 0 -> {
                Context applicationContext = (Context) firstProvider.get();
                Clock monotonicClock = (Clock) secondProvider.get();
                Clock wallClock = (Clock) thirdProvider.get();
                return new CreationContext(applicationContext, monotonicClock, wallClock);
            }
            // Any providerId other than 0 lands here. A second provider that does not return a
            // String, or a third that does not return an Integer, throws ClassCastException, and a
            // null Integer throws NullPointerException when unboxed.
            default -> {
                Context applicationContext = (Context) firstProvider.get();
                String str = (String) secondProvider.get();
                int i = (Integer) thirdProvider.get();
                return new EventStore(applicationContext, str, i);
            }
        }
    }
}
