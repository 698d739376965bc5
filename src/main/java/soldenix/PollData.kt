package soldenix

/**
 * The properties are private, so outside code reaches them only through toString, equals and copy.
 */
data class PollData(
    @field:af.b_2("id") private var id: Long,
    @field:af.b_2("isActive") private var isActive: Boolean,
    @field:af.b_2("title_ru") private var titleRu: String,
    @field:af.b_2("title_eng") private var titleEng: String,
    @field:af.b_2("url_ru") private var urlRu: String,
    @field:af.b_2("url_eng") private var urlEng: String
)
