package app.request

/** One book of the local shelf as the cloud shelf upload sends it. */
data class RequestBookShelfListModel(
    val bookId: String,
    val folderName: String,
    val sort: Float,
    val isTop: Int,
    val addTime: Long
)
