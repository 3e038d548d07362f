/*
 * Holds the ids for a comment request. The public constructor always sets listType to 2, and the
 * private one keeps callers from choosing another value.
 */
package app.framework.common.ui.reader.dialog.comment

data class RequestCommentModel private constructor(
        val bookId: Int,        // 書籍 id
        val type: Int,          // 書籍類型
        val listType: Int,
        val chapterId: Int,     // 章節 id
        val indexOfParagraph: Int   // 段落索引
) {
    constructor(
            bookId: Int,
            type: Int,
            chapterId: Int,
            indexOfParagraph: Int
    ) : this(bookId, type, 2, chapterId, indexOfParagraph)
}
