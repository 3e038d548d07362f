/*
 * Moves popup activities between the remote API, a local database table and the splash cache.
 * fetchPopupActs downloads the list and, before the caller sees it, replaces every stored popup
 * row with the new set. rxPopupActs streams those rows back and undoes the packing that
 * fetchPopupActs applied, such as the rect arrays joined into strings. insertPopupAct saves a
 * single popup off the calling thread. saveActSplash writes one ActOperation as JSON under a
 * per-user key, and clearActSplash removes that key.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.data.network.model.PopupActListModel
import entity.PopupActEntity
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import app.model.ActOperation
import app.model.PopupAct
import repository.ActRepository

class ActDataRepository(
    val coreStore: AppStore
) : ActRepository {
    /**
     * doOnSuccess runs before map, so the table is rewritten before the subscriber gets the list.
     * If the request fails, the stored rows stay as they were. If the database write throws, the
     * Single ends with that error instead of the list.
     */
    fun fetchPopupActs(): Single<List<PopupAct>> {
        return coreStore.remoteProvider.api.getPopupActs()
            .doOnSuccess(InvokeConsumerMulti({ it: PopupActListModel ->
                val localProvider = coreStore.localProvider
                // Rects are stored as "|"-joined text, so [0.1, 0.2] becomes "0.1|0.2". The id is
                // widened to Long for the entity.
                val entities = it.data.map { item ->
                    PopupActEntity(
                        item.id.toLong(),
                        item.popType,
                        item.title,
                        item.desc,
                        item.image,
                        item.url,
                        item.startTime,
                        item.endTime,
                        item.popPosition.toString(),
                        item.cancelRect.joinToString("|"),
                        item.confirmRect.joinToString("|"),
                        item.updateTime
                    )
                }
                // The delete comes before the insert, so the table holds only the latest response.
                // An empty response leaves the table empty.
                localProvider.database.popupActDao().deleteAll()
                localProvider.database.popupActDao().insertAll(entities)
            }, 5))
            .map {
                // The returned list is built from the response itself, not read back from the
                // table.
                it.data.map { item ->
                    PopupAct(
                        item.id,
                        item.title,
                        item.desc,
                        item.image,
                        item.url,
                        item.startTime,
                        item.endTime,
                        item.popType,
                        item.popPosition,
                        item.cancelRect,
                        item.confirmRect,
                        item.updateTime
                    )
                }
            }
    }


    /**
     * Returns at once and does not wait for the write, so callers cannot tell when it has
     * finished.
     */
    override fun insertPopupAct(popupAct: PopupAct) {
        Completable.fromAction(PopupActSaveAction(this, popupAct)).subscribeOn(Schedulers.io()).subscribe()
    }


    override fun rxPopupActs(type: Int): Flowable<List<PopupAct>> =
        coreStore.localProvider.database.popupActDao().rxPopupActs(type).map {
            // Splitting "0.1|0.2" on "|" gives [0.1f, 0.2f]. Blank pieces are dropped, so an empty
            // column gives an empty array. The stored displayTime fills the slot that
            // fetchPopupActs fills with updateTime.
            it.map { item ->
                PopupAct(
                    item.id.toInt(),
                    item.title,
                    item.desc,
                    item.image,
                    item.url,
                    item.startTime,
                    item.endTime,
                    // The table keeps the popup type in its popPosition column and the position
                    // in icon, as fetchPopupActs writes them.
                    item.popPosition,
                    item.icon.toInt(),
                    item.cancelRectF.split("|").filter { it.isNotBlank() }.map { it.toFloat() }.toFloatArray(),
                    item.confirmRectF.split("|").filter { it.isNotBlank() }.map { it.toFloat() }.toFloatArray(),
                    item.displayTime,
                )
            }

        }

    /**
     * With d() returning "p" and user 7, the JSON goes to o under "p:act_splash:7". The time goes
     * to n under "p:p:act_splash:7:time", because key already starts with the prefix.
     */
    override fun saveActSplash(act: ActOperation) {
        val cacheStore = coreStore.cacheStore
        val actOperationModel = ActOperationModel(
            act.id,
            act.title,
            act.desc,
            act.url,
            act.groupId,
            act.startTime,
            act.endTime,
            act.updateTime,
            act.popPosition,
            act.popType,
            act.popRelationId,
            act.image,
            act.cancelRect,
            act.confirmRect,
            act.type,
        )
        val userId = coreStore.userId()
        val prefix = cacheStore.d()
        val key = "$prefix:act_splash:$userId"
        cacheStore.o(
            key,
            ActOperationModelJsonAdapter((cacheStore.a as CacheClient).moshi())
                .toJson(actOperationModel)
        )
        // Remember when the splash was stored
        cacheStore.n("$prefix:$key:time", System.currentTimeMillis())
    }

    /**
     * The key is rebuilt exactly as in saveActSplash. The ":time" entry written there is not
     * touched here.
     */
    override fun clearActSplash() {
        val cacheStore = coreStore.cacheStore
        val userId = coreStore.userId()
        val prefix = cacheStore.d()
        val key = "$prefix:act_splash:$userId"
        // The removal goes to the default MMKV instance directly and happens only when g returns a
        // non-blank string for the key.
        if (cacheStore.g(key, "").isNotBlank()) {
            MMKV.defaultMMKV().remove(key)
        }
    }


}
