package repository

import app.model.ActOperation
import app.model.AppVersionNew
import io.reactivex.Single

interface SystemDataSource {
    fun checkUpdateNew(): Single<AppVersionNew>

    fun isFirstUpdateChannel(): Boolean

    fun setSensorsChannel(channel: String)

    fun saveLastRemindLoginTime()

    fun getLastRemindLoginTime(): Long

    fun getSystemWarnCloseTime(): Long
    /** A system warning is due while the user has not closed one. */
    fun hasSystemWarn(): Boolean
    /** The key under which the shown warning is marked as seen. */
    fun getSystemWarnMark(): String

    fun getPushNoticeTime(): Long

    fun setParagraphCommentsEnabled(isOpen: Boolean)

    fun isParagraphCommentsEnabled(): Boolean

    fun getAbTestPosition(): String

    fun setAbTestPosition(position: String)

    fun shouldShowLibraryDragGuide(): Boolean

    fun showLibraryDragGuide()

    fun shouldShowLibraryLongClickGuide(): Boolean

    fun showLibraryLongClickGuide()

    fun markNotFirstOpen()

    fun isFirstOpen(): Boolean

    fun shouldShowReadingModeGuide(): Boolean

    fun saveDistinctId(id: String)

    fun getDistinctId(): String

    fun getSwitchGenderName(): String

    fun needDeferredDeepLink(): Boolean

    fun shouldReportMarket(): Boolean

    fun reportMarket(market: String?)

    fun shouldShowRecommendDialog(): Boolean

    fun disableRecommendDialog()

    fun setReaderTextFontType(fontType: Int)

    fun getReaderTextFontType(): Int

    fun shouldShowMineGuide(): Boolean

    fun getVipRewardsTime(): Long

    fun saveVipRewardsTime()

    fun resetVipRewardsTime()

    /** When the daily visitor warning was last shown (epoch ms), 0 before the first time. */
    fun getVisitorWarnTime(): Long

    fun saveVisitorWarnTime()

    fun requestSystemWarn(): Single<ActOperation>
}
