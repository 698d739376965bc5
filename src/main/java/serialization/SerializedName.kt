package serialization

/** JSON field name: Gson's @SerializedName (value, alternate), which Gson reads. The other JSON-name annotations of the code are this one under other names. */
typealias SerializedName = com.google.gson.annotations.SerializedName
