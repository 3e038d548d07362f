package app.model

/**
 * A campaign popup as the server lists it; the two rects are fractions of the popup image.
 */
data class PopupAct(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val popType: Int,
    val popPosition: Int,
    val cancelRect: FloatArray,
    val confirmRect: FloatArray,
    val updateTime: Long
)
