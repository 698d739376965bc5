/*
 * A provider that builds a BackendRegistry from an injected Context and CreationContext.
 */
package transport;

import android.content.Context;

import inject.Provider;

import providers.BackendFactory;

import providers.ContextProvider;

/** Создает BackendRegistry */
public final class BackendRegistryFactory implements BackendFactory {

    public final Provider contextProvider;

    public final Provider creationContextProvider;

    public BackendRegistryFactory(ContextProvider contextProvider, SwitchingProvider creationContextProvider) {
        this.contextProvider = contextProvider;
        this.creationContextProvider = creationContextProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a fresh registry with an empty cache. The second provider must return a
        // CreationContext, which a SwitchingProvider gives only when its providerId is 0.
        return new BackendRegistry((Context) contextProvider.get(), (CreationContext) creationContextProvider.get());
    }
}
