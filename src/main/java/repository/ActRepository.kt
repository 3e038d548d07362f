/*
 * Stores popup activities, streams those of one type as a Flowable, and saves or clears the splash
 * activity.
 */
package repository

import io.reactivex.Flowable
import app.model.ActOperation
import app.model.PopupAct

interface ActRepository {
    fun insertPopupAct(popupAct: PopupAct)

    fun rxPopupActs(type: Int): Flowable<List<PopupAct>>

    fun saveActSplash(act: ActOperation)

    fun clearActSplash()
}
