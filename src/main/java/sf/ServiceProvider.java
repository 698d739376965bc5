package sf;

import android.content.Context;

import java.util.List;

/**
 * Each method receives the Context as an argument rather than keeping one.
 */
public interface ServiceProvider {
    /**
     * Initializes a service provider with the given context.
     */
    void initialize(Context context);

    /**
     * Gets a list of services from the service provider.
     */
    List getServices(Context context);
}
