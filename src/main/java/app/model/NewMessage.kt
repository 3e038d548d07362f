/*
 * Message record in which only statusCode is a var, so it can change after creation; @JvmField
 * exposes id to Java as a plain field with no getter.
 */
package app.model

data class NewMessage(
    @JvmField
    val id: Int,
    val title: String,
    val content: String,
    var statusCode: String,
    val platform: Int,
    val addTime: Long,
    val type: Int,
    val status: Int,
    val eventId: String,
    val groupId: String
)
