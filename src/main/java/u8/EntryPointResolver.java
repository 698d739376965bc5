package u8;

import dagger.hilt.EntryPoints;

/** Looks up an entry point of the component that the given holder (the application) holds. */
public final class EntryPointResolver {
    private EntryPointResolver() {
    }

    public static <T> T resolve(Object holder, Class<T> entryPoint) {
        return EntryPoints.get(holder, entryPoint);
    }
}
