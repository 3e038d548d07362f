package app.model

data class RecommendBook2(
    val type: String,
    val title: String,
    val position: Int,
    val books: List<Book>,
)
