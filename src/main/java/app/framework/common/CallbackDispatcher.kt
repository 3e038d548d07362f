/*
 * Serves as one listener object for many callback interfaces: each override casts target to the
 * type that event expects and forwards the event to it. Where one interface serves several
 * screens, kind picks the target: 3 for search history in onFilterSelected, 0 for feedback in
 * onItemClick, and 1 or 2 for feedback or payment log in onLoadMoreRequested. The creator must
 * pair each role with a matching target and kind, or the cast throws ClassCastException only when
 * the event fires.
 */
package app.framework.common

import android.content.Intent
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import app.framework.common.ui.feedback.detail.FeedBackDetailActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.epoxy_models.HomeBannerItemWithoutText
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment

import app.model.MotionMenu

import analytics.ChannelInfo
import navigation.LoginChecker

import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.applinks.AppLinkData
import com.google.firebase.messaging.FirebaseMessaging
import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.common.transform.RxStore

import group.deny.app.reader.ChapterItem

import j9.h0_2

import elritix.io.component.widget.BannerView
import elritix.io.component.widget.FlowLayout

class CallbackDispatcher(val target: Any, val kind: Int) :
    AppLinkData.CompletionHandler, ViewPager2.g_2, BannerView.OnBannerClickListener, FlowLayout.OnFilterSelectedListener,
    BaseQuickAdapter.OnItemChildClickListener, ChapterItem.Callback, oc.h_2<Any?, Any?, Any?, Any?>,
    BaseQuickAdapter.RequestLoadMoreListener, r6.a_2<Any?, Any?>, r6.e_2<Any?>, kc.g_2<Any?>,
    BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener, p4.a_2.a_3<Any?>, k8.b_2 {

    /**
     * The lock on the target makes the type check on b and both calls one step. The handler is
     * also kept in c only while b is a k8.c_2, and it is passed to b.b in every case.
     */
    override fun b(handler: k8.a_2) {
        val proxy = target as h8.a_2
        synchronized(proxy) {
            if (proxy.b is k8.c_2) {
                proxy.c.add(handler)
            }
            proxy.b.b(handler)
        }
    }

    override fun onBannerClicked(position: Int) {
        val item = target as HomeBannerItemWithoutText
        // The reported position is shifted by positionOffset, so offset 2 and position 0 give 2.
        // The last argument is false only for layoutType 6.
        item.onBannerClick?.invoke(item.banners[position], position + item.positionOffset, item.layoutType != 6)
    }

    /**
     * A null link or a null targetUri ends the call with nothing handled and nothing reported.
     */
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        val application = target as MatrixApplication
        if (appLinkData != null) {
            val targetUri = appLinkData.targetUri
            if (targetUri != null) {
                val queryParameter = targetUri.getQueryParameter("refer")
                val uri = targetUri.buildUpon().appendQueryParameter("shield", "true")
                    .appendQueryParameter("auto_add_library", "true")
                    .appendQueryParameter("ddl_type", "ddl_type_fb")
                    .appendQueryParameter(
                        "source_page",
                        if (queryParameter.isNullOrBlank()) "ddl_fb" else queryParameter
                    ).build()
                application.deepLinkHandler.handle(uri)
                ChannelInfo.report(application.applicationContext, "11000", "")
            }
        }
    }

    override fun onFilterSelected(v: View?, sender: View?, position: Int) {
        when (kind) {
            3 -> {
                val fragment = target as SearchHintFragment
                // Position indexes the history keyword list directly, so an index past its end
                // throws.
                val keyword = fragment.mHistoryKeywords[position]
                kotlin.jvm.internal.m_2.m().c(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
            }

            else -> {
                // Any kind other than 3 passes the clicked child, not the parent view, to the
                // filter layout.
                SearchFilterLayout.onChildClick(target as SearchFilterLayout, sender)
            }
        }
    }

    /**
     * The target must be a three-argument function, and its result is cast to Pair, so any other
     * result type throws.
     */
    override fun g(first: Any?, second: Any?, third: Any?): Any? =
        (target as (Any?, Any?, Any?) -> Any?).invoke(first, second, third) as Pair<*, *>

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val f = target as SubscribeRecordFragment
        val _cost = f.adapter.data[position]
        // Records that are entire subscriptions ignore the click, and only partial ones open
        // chapter subscription for their book_id.
        if (!_cost.entireSubscription) {
            val context = f.requireContext()
            val intent = Intent(context, ChapterSubscribeActivity::class.java)
            intent.putExtra("book_id", _cost.bookId)
            context.startActivity(intent)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (kind) {
            0 -> {
                val f = target as UserFeedBackFragment
                // The Long item id is narrowed to Int before it goes into the extra.
                val feedId = f.adapter.getItemId(position).toInt()
                val context = f.requireContext()
                val intent = Intent(context, FeedBackDetailActivity::class.java)
                intent.putExtra("feed_id", feedId)
                context.startActivity(intent)
            }

            else -> {
                val fragment: Fragment = target as MineFragment
                val item = adapter.data[position]
                // Items that are not MotionMenu entries are ignored.
                if (item is MotionMenu) {
                    LoginChecker().open(fragment.requireContext(), item.link, "mine")
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val f = target as HistoryFragment
        val history = f.adapter.data
        // With an empty history the menu is left unchanged and the click is not consumed, but it
        // is still tracked.
        return if (history.isEmpty()) {
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            false
        } else when (item.itemId) {
            R.id.history_manager_edit -> {
                // Menu item 0 is edit and item 1 is cancel, so they swap visibility. binding!!
                // throws if the view binding has already been released.
                f.binding!!.toolbar.menu.getItem(0).isVisible = false
                f.binding!!.toolbar.menu.getItem(1).isVisible = true
                f.setEditMode(true)
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                true
            }

            R.id.history_manager_cancel -> {
                f.binding!!.toolbar.menu.getItem(1).isVisible = false
                f.binding!!.toolbar.menu.getItem(0).isVisible = true
                f.setEditMode(false)
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                // Cancel acts on the menu yet returns false, unlike edit, which returns true.
                false
            }

            else -> {
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                false
            }
        }
    }

    override fun onLoadMoreRequested() {
        when (kind) {
            1 -> {
                val f = target as UserFeedBackFragment
                // Feedback and payment log pass their current item count as the load offset, while
                // comments load without one.
                f.viewModel.loadMore(f.adapter.data.size)
            }

            2 -> {
                val f = target as PaymentLogFragment
                val data = f.mAdapter.data
                f.viewModel.loadMore(data.size)
            }

            else -> {
                val f = target as CommentFloatFragment
                f.viewModel.loadMore()
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val messaging = target as FirebaseMessaging
        val subscriber = result as h0_2
        // The subscriber's f is called only when messaging.g.b() returns true, and otherwise the
        // result is dropped.
        if (messaging.g.b()) {
            subscriber.f()
        }
    }

    override fun then(task: r6.g_2<Any?>): Any? {
        val source = target as r6.h_2<Any?>
        // The task's outcome is copied to source: on o() its k() value goes to d, otherwise its
        // j() exception goes to c. A failure with no exception throws NullPointerException. The
        // result is always null.
        if (task.o()) {
            source.d(task.k())
        } else {
            val exception = task.j() ?: throw NullPointerException()
            source.c(exception)
        }
        return null
    }

    override fun a(): Any? {
        (target as n4.h_2).i.d()
        return null
    }

    override fun e(emitter: kc.f_2<Any?>) {
        // The target string is the key under which the emitter is registered.
        RxStore.register(target as String, emitter)
    }
}
