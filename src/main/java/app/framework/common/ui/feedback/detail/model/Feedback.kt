package app.framework.common.ui.feedback.detail.model

/** The rows of a feedback thread: the first message on top, then replies and follow-ups by time. */
sealed class Feedback {
    class Info(val type: Int, val typeName: String, val content: String, val time: Long, val images: List<String>)

    class Header(val info: Info) : Feedback()

    /** A message in the thread: the staff's reply, or the user's follow-up. */
    class Message(val fromStaff: Boolean, val content: String, val time: Long, val images: List<String>) : Feedback()
}
