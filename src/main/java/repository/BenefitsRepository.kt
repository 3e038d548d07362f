/*
 * Declares the welfare calls: listing benefits, claiming by one id or by several, finishing by
 * type, reporting actions, checking in, sign records and activity operations.
 */
package repository

import app.model.ActAllList
import app.model.BannerEvents
import domain.Benefits
import app.model.Message
import app.model.RechargeSuccessState
import app.model.WelfareSign
import io.reactivex.Flowable
import io.reactivex.Single

interface BenefitsRepository {
    fun listBenefitsNew(): Single<Benefits>

    fun requestBenefits(id: Int): Single<Message>

    /**
     * This overload claims several benefit ids in one call and returns a single Message.
     */
    fun requestBenefits(ids: List<Int>): Single<Message>

    fun finishBenefits(type: Int): Single<Message>

    /** Reports the user's actions (mission action types) towards their missions. */
    fun addActions(actions: List<Int>): Single<Message>

    fun checkIn(userId: Int?): Single<RechargeSuccessState>

    /**
     * Returns a Flowable for one pop position, while requestActOperationAll gives one Single per
     * nextId.
     */
    fun requestActOperation(popPosition: Int): Flowable<BannerEvents>

    fun listSign(): Single<WelfareSign>

    fun requestActOperationAll(nextId: String): Single<ActAllList>
}
