package injector

import java.lang.reflect.InvocationTargetException

/**
 * Base for registrations. It collects the service classes a registration answers for and leaves
 * producing the object to resolve in subclasses.
 */
abstract class Registration {

    private val mutableServices = mutableSetOf<Class<*>>()

    /**
     * This returns the same backing set typed read-only, so later provides calls show through.
     */
    val services: Set<Class<*>> get() = mutableServices

    inline fun <reified TService : Any> provides(): Registration =
        provides(TService::class.java)

    fun <TService> provides(c: Class<TService>): Registration {
        // A class added twice is stored once, because the set ignores duplicates.
        mutableServices += c

        return this
    }

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    abstract fun resolve(provider: Resolver): Any?
}
