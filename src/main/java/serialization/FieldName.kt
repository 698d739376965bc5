package serialization

/** JSON field name, read by Gson: the same annotation as serialization.SerializedName. */
typealias FieldName = serialization.SerializedName
