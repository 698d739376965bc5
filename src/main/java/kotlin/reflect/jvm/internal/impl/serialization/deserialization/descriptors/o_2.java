package kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors;

/** Library-internal name: a deserialized function descriptor with its annotations. */
public interface o_2 {
    Annotations getAnnotations();

    /** The annotations of a descriptor; O(name) tells whether one of that name is present. */
    interface Annotations {
        boolean O(String name);
    }
}
