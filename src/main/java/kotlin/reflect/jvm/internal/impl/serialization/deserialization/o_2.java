package kotlin.reflect.jvm.internal.impl.serialization.deserialization;

/** Library-internal name: a deserialization configuration (receiver of defaultJvmMode). */
public interface o_2 {
}
