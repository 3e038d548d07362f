package com.elritix.data.useraction

import api.UserActionService
import com.elritix.common.transform.ExceptionTransforms
import container.AppContainer
import datasource.UserActionDialogDataSource
import domain.ActionDialogData
import domain.ActionDialogsData
import domain.ActionPopData
import domain.PageShowTime
import io.reactivex.internal.operators.flowable.f_2
import io.reactivex.internal.operators.flowable.q_2
import kc.e_2
import kc.s_2
import local.UserActionDatabaseProvider
import mapper.toActionDialogData
import remote.ServiceProvider
import store.UserActionStore
import uc.a_2

class UserActionDialogDataRepository(
    @JvmField val appContainer: AppContainer,
) : UserActionDialogDataSource {

    /**
     * Each entry's value is converted with toActionDialogData; the keys are kept as they arrive.
     */
    override fun getUserActionDialogPageData(popPosition: String): s_2<Map<String, ActionDialogData>> {

        val mSinglePageData = (appContainer.serviceProvider as ServiceProvider).client.a(UserActionService::class.java)
            .getUserActionDialogPageData(popPosition)
            .c(ExceptionTransforms.singleTransformer)
            .m { map ->
                map.mapValues { (_, detail) -> detail.toActionDialogData() }.toMap()
            }
        return mSinglePageData
    }

    override fun getUserActionDialogPageShowTime(id: Int): e_2<PageShowTime> {
        val showTime = ((appContainer.userActionStore as UserActionStore).databaseProvider as UserActionDatabaseProvider)
            .database.getUserActionDao().getPageShowTime(id)
        // The lambda stores a show time of 0 for this id; stored rows become PageShowTime with the
        // same id and time.
        return q_2(f_2(showTime) { (appContainer.userActionStore as UserActionStore).savePageShowTime(id, 0) }) {
            PageShowTime(it.id, it.time)
        }.l(a_2.c)
    }

    override fun recordPageShowTime(id: Int) {
        // Epoch seconds, not milliseconds, narrowed to Int to match what deleteBefore compares
        // against.
        val millis = System.currentTimeMillis() / 1000
        (appContainer.userActionStore as UserActionStore).savePageShowTime(id, millis.toInt())
    }

    /**
     * True clears every row; false keeps only rows newer than the cutoff.
     */
    fun clearUserActions(seconds: Boolean) {
        val dao = ((appContainer.userActionStore as UserActionStore).databaseProvider as UserActionDatabaseProvider)
            .database.getUserActionDao()
        if (seconds) {
            dao.deleteAll()
        } else {
            val millis = System.currentTimeMillis() / 1000
            // 2592000 seconds = 30 days
            dao.deleteBefore(millis.toInt() - 2592000)
        }
    }

    fun getUserActionDialogData(): s_2<ActionDialogsData> {
        return (appContainer.serviceProvider as ServiceProvider).client.a(UserActionService::class.java)
            .getUserActionDialogData()
            .c(ExceptionTransforms.singleTransformer)
            .m {
                // Both map levels keep their keys; the timestamp and each pop's enabled flag pass
                // through unchanged.
                ActionDialogsData(it.timestamp, it.pops.mapValues { (_, pop) ->
                    ActionPopData(pop.enabled, pop.actions.mapValues { (_, detail) -> detail.toActionDialogData() }.toMap())
                }.toMap())
            }
    }
}
