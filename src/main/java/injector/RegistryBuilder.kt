package injector

/**
 * Collects registrations in the order they are added and passes them to a Container on build. Each
 * register overload wraps its argument in a class, factory or instance Registration, stores it,
 * and returns it so callers can chain provides to name service types.
 */
class RegistryBuilder : Registry {

    private val registrations: MutableList<Registration> =
        mutableListOf()

    override fun build(): Container {
        return Container(this.registrations)
    }

    /**
     * Reified T lets callers write register<Foo>() rather than passing Foo::class.java.
     */
    inline fun <reified T : Any> register(): Registration =
        register(T::class.java)

    override fun <T> register(c: Class<T>): Registration {
        val registration = ClassRegistration(c)

        this.registrations += registration

        return registration
    }

    override fun <T> register(create: Resolver.() -> T): Registration {
        val registration = FactoryRegistration(create)

        this.registrations += registration

        return registration
    }

    override fun <T> register(obj: T): Registration {
        val registration = InstanceRegistration(obj)

        this.registrations += registration

        return registration
    }

}
