/*
 * Pairs a numeric code and description with a non-null ComplaintChapterData payload.
 */
package app.model

data class ComplaintChapter(
        val code: Int,
        val desc: String,
        val data: ComplaintChapterData
)
