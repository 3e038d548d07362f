package app.model

/** One kept read: the book and chapter, and when (epoch seconds). */
data class ReadingStatistic(val id: Long, val bookId: Int, val chapterId: Int, val timestamp: Int)
