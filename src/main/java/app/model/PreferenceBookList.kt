/*
 * Bundles book, free-book and activity lists with two page numbers and a currentClass integer
 * list.
 */
package app.model

data class PreferenceBookList(
    val list: List<Book>,
    val freeList: List<FreeBook>,
    val acts: List<ActivityEvent>,
    val likeBookPage: Int,
    val otherBookPage: Int,
    val currentClass: List<Int>
)
