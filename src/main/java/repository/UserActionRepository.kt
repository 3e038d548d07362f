/*
 * Loads the action dialogs for a pop position, keyed by string, observes and records each dialog's
 * page show time by id, and clears the stored actions.
 */
package repository

import domain.ActionDialogData
import domain.PageShowTime
import io.reactivex.Flowable
import io.reactivex.Single

interface UserActionRepository {
    fun getUserActionDialogPageData(popPosition: String): Single<Map<String, ActionDialogData>>

    fun getUserActionDialogPageShowTime(id: Int): Flowable<PageShowTime>

    fun recordPageShowTime(id: Int)

    fun clearUserActions(seconds: Boolean)
}
