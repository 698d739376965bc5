package app.random;

import java.util.Random;

/**
 * Gives each thread its own Random instance.
 */
public final class RandomThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        // Called on a thread's first get, so no two threads share a Random.
        return new Random();
    }
}
