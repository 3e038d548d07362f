package com.elritix.data

internal class ParagraphCommentsSaver(
    private val repository: com.elritix.data.BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (Map<String, Int>) -> Unit {
    /**
     * Stamps the saved map with the current time in milliseconds and the current user id.
     */
    override fun invoke(it: Map<String, Int>) {
        repository.store.local.r(
            bookId,
            chapterId,
            it,
            System.currentTimeMillis(),
            repository.store.currentUserId()
        )
    }
}
