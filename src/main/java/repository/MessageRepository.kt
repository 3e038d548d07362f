package repository

import app.model.Message
import app.model.NewMessage
import io.reactivex.Single

/** The signed-in user's messages: by type, page by page; the unread count of each type; deleting. */
interface MessageRepository {
    fun getMessages(type: Int, offset: Int): Single<List<NewMessage>>

    /** Unread messages per type (1 system, 3 comments, 4 follows, 5 writers). */
    fun getUnreadCounts(): Single<Map<Int, Int>>

    fun deleteMessages(ids: List<Int>): Single<Message>
}
