package injector

/**
 * Returns the object it was given on every resolve, without using the resolver.
 */
class InstanceRegistration(private val obj: Any?) : Registration() {

    override fun resolve(provider: Resolver): Any? {
        return obj
    }
}
