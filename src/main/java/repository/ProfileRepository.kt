package repository

import io.reactivex.Single
import app.model.ShareInfo

interface ProfileRepository {
    fun getShareInfo(cashRewardStatus: Int, chapterCount: Int): Single<ShareInfo>

    /** The menu entries that the server adds to the Mine tab. */
    fun getUserCenterMotionMenu(): Single<List<app.model.MotionMenu>>
}
