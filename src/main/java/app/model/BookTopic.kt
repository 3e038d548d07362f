/*
 * Immutable data holder for a book topic's id, names, intro, add time, cover and book, read and
 * user counts; equality compares all ten fields.
 */
package app.model

data class BookTopic(
    val id: Int,
    val topicName: String,
    val shortName: String,
    val intro: String,
    val addTime: String,
    val addTimeSeconds: Int,
    val topicCover: String,
    val bookNum: Int,
    val readNum: Int,
    val userNum: Int,
)
