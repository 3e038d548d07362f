package app.model

/** The outcome of reading a chapter that may be locked: the text when unlocked, else the server's code. */
data class ChapterUnlockResult(
    val unlocked: Boolean,
    val code: Int,
    val message: String,
    val chapter: ChapterLink?,
    val hint: ChapterUnlockHint?,
    val shielded: Boolean,
    val coin: Int,
    val tips: String?
)
