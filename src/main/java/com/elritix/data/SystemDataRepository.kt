/*
 * Implements SystemDataSource on an AppStore: most methods read or write one preference flag, time
 * or string under a fixed key, and some append the user id so each account keeps its own value.
 * Network calls go through the remote API and ExceptionTransform's transformer before mapping to
 * app models. Boolean flags pair a getter that supplies the default with a setter that flips it,
 * so the getter changes only after the matching setter runs.
 */
package com.elritix.data

import app.mapper.toActOperation
import app.model.ActOperation
import app.model.AppVersionNew
import app.model.Message
import repository.SystemDataSource
import com.bumptech.glide.AppHelpers
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.AppVersionNewModel
import io.reactivex.Single

class SystemDataRepository(val dataSource: AppStore) : SystemDataSource {
    /**
     * Thirty minutes in milliseconds, 30 * 60 * 1000 = 1,800,000, which AdsConfigLoader adds to
     * the cache time to decide on a refetch.
     */
    val adsConfigExpiryMillis = 30 * 60 * 1000

    override fun checkUpdateNew(): Single<AppVersionNew> {
        // While mapping, url becomes downloadUrl, channel becomes siteName and name becomes title;
        // abTest is fixed to false, and the cast restores the element type after the adapter.
        return dataSource.remoteProvider.api.updateNew
            .compose(ExceptionTransform.transformer())
            .map(FunctionPredicateAdapter({ it: AppVersionNewModel ->
                // By name: the app model's fields are in another order than the response's.
                AppVersionNew(
                    content = it.content, downloadUrl = it.url, forcedUpdate = it.update, siteName = it.channel,
                    title = it.name, updateVersion = it.update, version = it.version, versionCode = it.versionCode,
                    abTest = false
                )
            }, 10)).cast(AppVersionNew::class.java)
    }

    override fun isFirstUpdateChannel(): Boolean {
        // Starts true and turns false only once setSensorsChannel gets a non-blank channel.
        return dataSource.prefs.h("is_first_update_channel", true)
    }

    override fun setSensorsChannel(channel: String) {
        // A blank channel writes nothing, so neither the flag nor the stored channel changes.
        if (channel.isNotBlank()) {
            dataSource.prefs.p("is_first_update_channel", false)
            dataSource.prefs.o("sensors_channel", channel)
        }
    }

    override fun saveLastRemindLoginTime() {
        dataSource.prefs.n("last_remind_login_time", System.currentTimeMillis())
    }

    override fun getLastRemindLoginTime(): Long {
        return dataSource.prefs.f("last_remind_login_time")
    }

    override fun getSystemWarnCloseTime(): Long {
        // Keyed per user: for a userId of 42 the key is system_warn_close_time:42.
        return dataSource.prefs.f("system_warn_close_time:" + dataSource.userId())
    }

    /**
     * True only while this user's stored close time is exactly 0.
     */
    override fun hasSystemWarn(): Boolean = getSystemWarnCloseTime() == 0L

    override fun getSystemWarnMark(): String = "system_warn:" + dataSource.userId()

    override fun getPushNoticeTime(): Long {
        return dataSource.prefs.f("show_push_notice")
    }

    override fun setParagraphCommentsEnabled(isOpen: Boolean) {
        dataSource.prefs.p("show_paragraph_comments", isOpen)
    }

    override fun isParagraphCommentsEnabled(): Boolean {
        return dataSource.prefs.h("show_paragraph_comments", true)
    }

    override fun getAbTestPosition(): String {
        return dataSource.prefs.g("ab_test_position", "home")
    }

    override fun setAbTestPosition(position: String) {
        dataSource.prefs.o("ab_test_position", position)
    }

    override fun shouldShowLibraryDragGuide(): Boolean {
        // Defaults to false; once showLibraryDragGuide stores true, this returns true.
        return dataSource.prefs.h("show_library_drag_guide", false)
    }

    override fun showLibraryDragGuide() {
        dataSource.prefs.p("show_library_drag_guide", true)
    }

    override fun shouldShowLibraryLongClickGuide(): Boolean {
        return dataSource.prefs.h("show_library_long_click_guide", false)
    }

    override fun showLibraryLongClickGuide() {
        dataSource.prefs.p("show_library_long_click_guide", true)
    }

    override fun markNotFirstOpen() {
        dataSource.prefs.p("is_first_open", false)
    }

    override fun isFirstOpen(): Boolean {
        return dataSource.prefs.h("is_first_open", true)
    }

    override fun shouldShowReadingModeGuide(): Boolean {
        return dataSource.prefs.h("show_reading_mode_guide", false)
    }

    override fun saveDistinctId(id: String) {
        dataSource.prefs.o("distinct_id", id)
    }

    /** The channel the user switched the store to, or "" for none. */
    override fun getSwitchGenderName(): String = dataSource.prefs.g("switch_gender_name", "")

    override fun getDistinctId(): String {
        return dataSource.prefs.g("distinct_id", "")
    }

    override fun needDeferredDeepLink(): Boolean {
        // Only the first launch after install looks for a deferred deep link.
        val need = dataSource.prefs.h("need_deferred_deep_link", true)
        // Clearing on the first true read makes the answer one-shot, so every later call returns
        // false.
        if (need) dataSource.prefs.p("need_deferred_deep_link", false)
        return need
    }

    override fun shouldReportMarket(): Boolean {
        return dataSource.prefs.h("should_report_market", true)
    }

    override fun reportMarket(market: String?) {
        // A null market is stored as an empty string, and the report flag is cleared either way,
        // so shouldReportMarket then returns false.
        dataSource.prefs.o("market", market ?: "")
        dataSource.prefs.p("should_report_market", false)
    }

    override fun shouldShowRecommendDialog(): Boolean {
        return dataSource.prefs.h("show_recommend_dialog", true)
    }

    override fun disableRecommendDialog() {
        dataSource.prefs.p("show_recommend_dialog", false)
    }

    override fun setReaderTextFontType(fontType: Int) {
        dataSource.prefs.m("reader_text_font_type", fontType)
    }

    override fun getReaderTextFontType(): Int {
        // Falls back to type 0 when no font type has been saved.
        return dataSource.prefs.e("reader_text_font_type", 0)
    }

    override fun shouldShowMineGuide(): Boolean {
        return dataSource.prefs.h("show_mine_guide", false)
    }

    override fun getVipRewardsTime(): Long {
        return dataSource.prefs.f("last_got_vip_rewards_time:" + dataSource.userId())
    }

    override fun saveVipRewardsTime() {
        dataSource.prefs.n("last_got_vip_rewards_time:" + dataSource.userId(), System.currentTimeMillis())
    }

    override fun resetVipRewardsTime() {
        // Writes 0 under the same per-user key instead of removing it.
        dataSource.prefs.n("last_got_vip_rewards_time:" + dataSource.userId(), 0L)
    }

    override fun getVisitorWarnTime(): Long = dataSource.prefs.f("visitor_warn_time:" + dataSource.userId())

    override fun saveVisitorWarnTime() {
        dataSource.prefs.n("visitor_warn_time:" + dataSource.userId(), System.currentTimeMillis())
    }

    fun bindAppId(
        inviterId: String?,
        deviceUuid: String,
        bindChannelId: String
    ): Single<Message> {
        // A null inviterId is sent as an empty string, and the second argument is always empty;
        // the reply becomes a Message through AppHelpers.toMessage.
        return dataSource.remoteProvider.api.bindApp(inviterId ?: "", "", deviceUuid, bindChannelId)
            .compose(ExceptionTransform.transformer())
            .map { AppHelpers.toMessage(it) }
    }

    override fun requestSystemWarn(): Single<ActOperation> {
        // Maps each ActOperationModel with toActOperation through the adapter, then casts back to
        // ActOperation.
        return dataSource.remoteProvider.api.systemWarn
            .compose(ExceptionTransform.transformer())
            .map(FunctionConsumerPredicateAdapter({ it: com.elritix.data.network.model.ActOperationModel -> it.toActOperation() }, 1))
            .cast(ActOperation::class.java)
    }
}
