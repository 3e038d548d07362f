/*
 * Pairs an optional topic with its books: bookTopic may be null while bookList is still supplied.
 */
package app.model

data class BookTopicList(
    val bookTopic: BookTopic?,
    val bookList: List<TopicBook>,
)
