package app.model

/**
 * A paginated response model.
 *
 * @param data The list of items for the current page.
 * @param total The total number of items.
 * @param next The next page number, or null.
 * @param nextToken The token for the next page, or null.
 */
data class Pagination<out T : Any>(
    val data: List<T>,
    val total: Int,
    val next: Int?,
    val nextToken: String?
) {
    /** The same page under the names the screens read. */
    val items: List<T> get() = data
    val nextPage: Int? get() = next
}
