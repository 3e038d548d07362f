package app.model

/** What the detail page shows of a book's rating: the reader's own score, the book's score and its comment count. */
data class BookDetailScore(val userScore: Score, val bookScore: Float, val commentNum: Int)
