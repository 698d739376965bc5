package serialization

/** JSON field name, read by Gson: the same annotation as serialization.SerializedName. */
typealias Json = serialization.SerializedName
