package af

/** JSON field name, read by Gson: the same annotation as serialization.SerializedName. */
typealias b_2 = serialization.SerializedName
