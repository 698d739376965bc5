package sf;

import androidx.appcompat.widget.q_2;

import of.Eager;
import of.Lazy;
import of.Singleton;

/**
 * The descriptor for a single registered service, either bound to an
 * implementation class or to a ready-made instance.
 */
public final class ServiceDescriptor {
    /**
     * Neither constructor sets these flags, so they stay false until a caller assigns them.
     */
    public boolean hasSingletonAnnotation;
    public boolean hasLazyAnnotation;
    public boolean hasEagerAnnotation;

    /**
     * The service class associated with the service.
     */
    public final Class serviceClass;

    /**
     * The class that implements this service.  This is null if an
     * instance was registered directly.
     */
    public final Class implementationClass;

    /**
     * The registered instance of the service.  This is null if the
     * service was registered by its implementation class.
     */
    public final Object instance;

    /**
     * Creates a new service descriptor from a type.
     */
    public ServiceDescriptor(Class serviceClass, Class implementationClass) {
        this.serviceClass = serviceClass;
        this.implementationClass = implementationClass;
        // Type registrations leave instance null, so the two kinds are told apart by which field
        // is non-null.
        instance = null;
    }

    /**
     * Builds a descriptor for an implementation class, recording which
     * scope annotations it carries.
     */
    public static q_2 buildDescriptor(Class serviceClass, Class implementationClass) {
        q_2 descriptor = new q_2();
        descriptor.g = serviceClass;
        descriptor.b = implementationClass;
        // isAnnotationPresent sees an inherited annotation only if its annotation type is marked
        // @Inherited.
        descriptor.d = implementationClass.isAnnotationPresent(Singleton.class);
        descriptor.e = implementationClass.isAnnotationPresent(Lazy.class);
        descriptor.f_3 = implementationClass.isAnnotationPresent(Eager.class);
        return descriptor;
    }

    /**
     * Creates a new service descriptor from a registered instance.
     */
    public ServiceDescriptor(Class serviceClass, Object instance) {
        this.serviceClass = serviceClass;
        // This is the converse of the type constructor: implementationClass stays null here.
        this.implementationClass = null;
        this.instance = instance;
    }
}
