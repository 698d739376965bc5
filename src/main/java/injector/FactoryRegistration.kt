/*
 * Runs the factory against the resolver on first resolve and returns that object afterwards; a
 * null result is not cached, so the factory runs again.
 */
package injector

class FactoryRegistration(private val create: Resolver.() -> Any?) :
    Registration() {

    private var obj: Any? = null

    override fun resolve(provider: Resolver): Any? {
        obj?.let { return it }

        obj = create(provider)

        return obj
    }
}
