/*
 * Book entry inside a topic, holding topic and book ids plus descriptive text and counters.
 */
package app.model

/**
 * cover is the only nullable field.
 */
data class TopicBook(
    val id: Int,
    val topicId: Int,
    val bookId: Int,
    val topicBookName: String,
    val classId: Int,
    val intro: String,
    val shortIntro: String,
    val sequence: Int,
    val label: String,
    val name: String,
    val className: String,
    val bookSubclass: String,
    val status: Int,
    val wordCount: Int,
    val cover: Image?,
    val voteNumber: Int,
    val readNumber: Int,
    val userNum: Int,
)
