package repository

import app.model.UserVipOwner
import io.reactivex.Single

interface VipRepository {
    fun getUserVipOwner(): Single<UserVipOwner>

    fun getCachedVipInfo(): UserVipOwner?

    /** Claims the premium daily reward; hasReceived when it was claimed before today. */
    fun getVipDailyRewards(): Single<app.model.VipDailyRewards>
}
