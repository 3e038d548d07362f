package repository

import app.model.UserVipOwner
import io.reactivex.Single

interface VipRepository {
    fun getUserVipOwner(): Single<UserVipOwner>

    fun getCachedVipInfo(): UserVipOwner?
}
