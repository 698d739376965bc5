package df

import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Library-internal name used across the tree for Gson's TypeToken: `b` is the type. Built from a
 * type, or subclassed with a type argument (`object : a_2<List<X>>()`), which it then reads.
 */
open class a_2<T> {

    @JvmField
    val b: Type

    protected constructor() {
        val superclass = javaClass.genericSuperclass
        require(superclass is ParameterizedType) { "a_2 must be created with a type argument" }
        b = superclass.actualTypeArguments[0]
    }

    constructor(type: Type) {
        b = type
    }

    /** The Gson TypeToken of the same type. */
    fun typeToken(): TypeToken<*> = TypeToken.get(b)
}
