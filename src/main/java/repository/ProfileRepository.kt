package repository

import io.reactivex.Single
import app.model.ShareInfo

interface ProfileRepository {
    fun getShareInfo(cashRewardStatus: Int, chapterCount: Int): Single<ShareInfo>
}
