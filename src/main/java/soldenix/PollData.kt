/*
 * Record of a poll, with separate Russian and English titles and links and an active flag.
 */
package soldenix

/**
 * Every property is private, so outside code cannot read it; Gson fills the fields by reflection
 * from the JSON keys given in SerializedName.
 */
data class PollData(
    @field:com.google.gson.annotations.SerializedName("id") private var id: Long,
    @field:com.google.gson.annotations.SerializedName("isActive") private var isActive: Boolean,
    @field:com.google.gson.annotations.SerializedName("title_ru") private var titleRu: String,
    @field:com.google.gson.annotations.SerializedName("title_eng") private var titleEng: String,
    @field:com.google.gson.annotations.SerializedName("url_ru") private var urlRu: String,
    @field:com.google.gson.annotations.SerializedName("url_eng") private var urlEng: String
)
