package kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors;

/** Library-internal name: a deserialized class descriptor. */
public interface h_2 {
}
