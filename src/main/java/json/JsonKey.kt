package json

/** JSON field name, read by Gson: the same annotation as serialization.SerializedName. */
typealias JsonKey = serialization.SerializedName
