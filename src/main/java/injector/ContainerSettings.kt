package injector

/**
 * Reads and writes Container's indent setting directly through a property.
 */
object ContainerSettings {

    var indent: String
        get() = Container.indent

        set(value) {
            Container.indent = value
        }

}
