package app.model

/**
 * A home section. The id, name, link, toolbar title and tags are what the section's items hand to
 * their click callbacks (the title links to `link`, a tag chip to its tag's page).
 */
data class RecommendBook2(
    val type: String,
    val title: String,
    @JvmField val position: Int,
    val books: List<Book>,
    @JvmField val id: Int = 0,
    @JvmField val name: String = title,
    @JvmField val link: String = "",
    @JvmField val toolbarTitle: String = title,
    @JvmField val tags: List<TopTag> = emptyList(),
)
