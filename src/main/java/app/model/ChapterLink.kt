package app.model

/** A chapter's text as the reader shows it. */
data class ChapterLink(val id: Int, val title: String, val vipStatus: Int, val content: String)
