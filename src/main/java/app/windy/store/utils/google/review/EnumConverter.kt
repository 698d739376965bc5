package app.windy.store.utils.google.review

import com.google.gson.annotations.SerializedName
import retrofit2.Converter

/**
 * Writes an enum value of a @Query or @Field parameter as its JSON name: the @SerializedName value
 * of the constant, else the constant's name.
 */
class EnumConverter(val factory: Converter.Factory, val kind: Int) : Converter<Any, String> {

    override fun convert(value: Any): String {
        val constant = value as Enum<*>
        val name = constant.declaringJavaClass.getField(constant.name).getAnnotation(SerializedName::class.java)
        return name?.value ?: constant.name
    }
}
