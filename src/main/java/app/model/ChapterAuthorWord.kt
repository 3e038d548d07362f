/*
 * Holds the author note for a chapterId, and its three author fields can change after
 * construction.
 */
package app.model

data class ChapterAuthorWord(
        val chapterId: Int,
        var authorName: String,
        var authorAvatar: String,
        var authorWord: String
)
