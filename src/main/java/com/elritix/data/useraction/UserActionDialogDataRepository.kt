/*
 * Fetches user-action dialog settings over the network and keeps per-id page show times in a local
 * database. The network methods create a UserActionService from appContainer's network client,
 * pass errors through ExceptionTransform, and convert each detail with toActionDialogData. Show
 * times are saved as whole seconds through appContainer.savePageShowTime and read back from the
 * DAO as a Flowable.
 */
package com.elritix.data.useraction

import api.UserActionService
import com.elritix.common.transform.ExceptionTransform
import domain.ActionDialogData
import domain.ActionDialogsData
import domain.ActionPopData
import domain.PageShowTime
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.toActionDialogData
import repository.UserActionRepository

class UserActionDialogDataRepository(
    @JvmField val appContainer: UserActionStore,
) : UserActionRepository {

    /**
     * The service is created again on each call. Response keys are kept as they are and only the
     * values are converted, so an empty response gives an empty map.
     */
    override fun getUserActionDialogPageData(popPosition: String): Single<Map<String, ActionDialogData>> {

        val mSinglePageData = appContainer.serviceProvider.networkClient.create(UserActionService::class.java)
            .getUserActionDialogPageData(popPosition)
            .compose(ExceptionTransform.singleTransformer())
            .map { map ->
                map.mapValues { (_, detail) -> detail.toActionDialogData() }.toMap()
            }
        return mSinglePageData
    }

    override fun getUserActionDialogPageShowTime(id: Int): Flowable<PageShowTime> {
        val dao = appContainer.database.getUserActionDao()
        val showTime = dao.getPageShowTime(id)
        // The lambda stores a show time of 0 for this id when none is stored, so the query emits;
        // stored rows become PageShowTime with the same id and time.
        return showTime.doOnSubscribe { if (!dao.hasPageShowTime(id)) appContainer.savePageShowTime(id, 0) }.map {
            PageShowTime(it.id, it.time)
        }.subscribeOn(Schedulers.io())
    }

    override fun recordPageShowTime(id: Int) {
        // Dividing by 1000 gives whole seconds, so 1700000000123 ms is stored as 1700000000.
        val millis = System.currentTimeMillis() / 1000
        appContainer.savePageShowTime(id, millis.toInt())
    }

    override fun clearUserActions(seconds: Boolean) {
        val dao = appContainer.database.getUserActionDao()
        // True deletes every row; false passes a cutoff thirty days before now, e.g. 1700000000 -
        // 2592000 = 1697408000.
        if (seconds) {
            dao.deleteAll()
        } else {
            val millis = System.currentTimeMillis() / 1000
            // 2592000 seconds = 30 days
            dao.deleteBefore(millis.toInt() - 2592000)
        }
    }

    /**
     * The timestamp is copied as it is. Each pop keeps its enabled flag, and its actions are
     * converted the same way as in getUserActionDialogPageData.
     */
    fun getUserActionDialogData(): Single<ActionDialogsData> {
        return appContainer.serviceProvider.networkClient.create(UserActionService::class.java)
            .getUserActionDialogData()
            .compose(ExceptionTransform.singleTransformer())
            .map {
                ActionDialogsData(it.timestamp, it.pops.mapValues { (_, pop) ->
                    ActionPopData(pop.enabled, pop.actions.mapValues { (_, detail) -> detail.toActionDialogData() }.toMap())
                }.toMap())
            }
    }
}
