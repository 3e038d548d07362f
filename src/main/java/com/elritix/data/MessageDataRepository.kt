/*
 * Reads and manages the inbox: lists messages of one type by offset, counts unread messages per
 * type and deletes messages by id. Each call runs on the io scheduler, passes through
 * ExceptionTransform.transformer() and maps the server models into app.model types.
 */
package com.elritix.data

import app.model.Message
import app.model.NewMessage
import com.bumptech.glide.AppHelpers
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import repository.MessageRepository

class MessageDataRepository(private val dataSources: AppStore) : MessageRepository {

    override fun getMessages(type: Int, offset: Int): Single<List<NewMessage>> =
        dataSources.remoteProvider.api.getMessageList(type, offset)
            .map { list ->
                list.data.map {
                    // Arguments are positional and must follow NewMessage's constructor order.
                    NewMessage(it.id, it.title, it.content, it.statusCode, it.platform, it.addTime, it.type, it.status, it.eventId, it.groupId)
                }
            }
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.transformer())

    /**
     * associate keeps the last entry for a key, so if the server reports type 2 twice, only the
     * second unread count stays in the map.
     */
    override fun getUnreadCounts(): Single<Map<Int, Int>> =
        dataSources.remoteProvider.api.getMessageUnread()
            .map { counts -> counts.data.associate { it.type to it.unread } }
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.transformer())

    /**
     * The ids are joined into one comma list, so [3, 7, 9] is sent as "3,7,9", and an empty list
     * sends an empty string.
     */
    override fun deleteMessages(ids: List<Int>): Single<Message> =
        dataSources.remoteProvider.api.deleteMessages(ids.joinToString(","))
            .map { AppHelpers.toMessage(it) }
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.transformer())
}
