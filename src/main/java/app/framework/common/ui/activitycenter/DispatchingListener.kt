/*
 * One object implements several listener interfaces for different screens. Only
 * onLoadMoreRequested and onBannerClick branch on kind. Every other callback casts target to one
 * fixed type, so an instance works only for the callbacks that match its target. Load-more
 * requests page data through view models. Banner taps go either to an item callback or through
 * LoginChecker with analytics. Hot-keyword taps are posted on EventBus and tracked.
 */
package app.framework.common.ui.activitycenter

import android.content.Intent
import android.graphics.Bitmap
import android.view.View

import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.home.epoxy_models.HomeBannerItemWithoutText
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment

import com.chad.library.adapter.base.BaseQuickAdapter

import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.EventLogger
import group.deny.app.reader.BookPageView2
import group.deny.app.reader.ChapterItem

import app.model.StoreRecommendBanner
import app.model.ActOperation
import navigation.LoginChecker

import androidx.core.os.bundleOf
import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

import elritix.io.component.widget.BannerView
import elritix.io.component.widget.FlowLayout

class DispatchingListener(val target: Any, val kind: Int) :
BaseQuickAdapter.RequestLoadMoreListener,
BannerView.OnBannerClickListener,
BaseQuickAdapter.OnItemChildClickListener,
FlowLayout.OnItemClickListener,
d9.a_2.a_3,
ChapterItem.OnImageLoadedListener {

override fun onLoadMoreRequested() {
    when (kind) {
        // Kind 0 pages the activity list, using fragment.mCursor as the continuation point.
        0 -> { val fragment = (target as ActivityCenterFragment)
            fragment.viewModel().fetchActivities(fragment.mCursor) }
        else -> { val fragment = (target as GiftWallFragment)
            // Every other kind pages the gift wall, using the number of gifts already shown as the
            // offset; with 20 gifts loaded it calls loadGifts(20).
            fragment.viewModel().loadGifts(fragment.giftAdapter().data.size) }
    }
}

override fun onBannerClick(i: Int, data: Any?) {
    when (kind) {
        2 -> {
            val item = (target as HomeBannerItemWithoutText)
            // Banner data that is not a StoreRecommendBanner is ignored.
            if (data is StoreRecommendBanner) {
                var index = 0
                // The empty check avoids a modulo by zero, which would throw ArithmeticException.
                if (!item.banners.isEmpty()) {
                    // Maps a looping banner index onto the real list. Example: 3 banners and i = 7
                    // give index 1; with mPositionOffset 2, the callback receives 3.
                    index = i % item.banners.size
                }
                item.onBannerClick?.invoke(index + item.mPositionOffset, data)
            }
        }
        else -> {
            val fragment = (target as LibraryFragment)
            // The cast throws if data is null or not an ActOperation.
            val operation = data as ActOperation
            val handled = LoginChecker().navigate(fragment.requireContext(), operation.url, "library")
            // Both analytics calls run only when navigate returns true; the position value is a
            // fixed "18".
            if (handled) {
                val eventId = operation.id.toString()
                AnalyticsHolder.mFbLogger.b(
                    "event_banner_click",
                    bundleOf(Pair("position", "18"), Pair("event_id", eventId))
                )
                EventLogger.trackBannerClick(
                    operation.id.toString(), operation.targetId.toString(), operation.title,
                    operation.type.toString()
                )
            }
            // When navigate returns false, LoginActivity opens with source_page "library" and no
            // result is requested.
            if (!handled) {
                val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                intent.putExtra("source_page", "library")
                fragment.startActivity(intent)
            }
        }
    }
}

override fun onImageLoaded(bitmap: Bitmap?) {
    val page = (target as BookPageView2)
    // Forwards the bitmap, which may be null, together with the item, rect and position stored on
    // the page, so the handler can place it.
    page.mImageHandler.onBitmapLoaded(page.mImageItem, bitmap, page.mImageRect, page.mImagePosition)
}

override fun c(provider: d9.b_2) {
    (target as i8.c_2).b.set(provider.get() as i8.a_2)
}

override fun onItemClick(view1: View?, view2: View?, position: Int) {
    val fragment = (target as SearchHintFragment)
    // position indexes mHotKeywords directly; an index outside the list throws
    // IndexOutOfBoundsException.
    val keyword = fragment.mHotKeywords[position]
    // Posts the tapped keyword as a search history event
    EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
    // The tracking payload carries the keyword and its zero-based index; if sensorsApi is null,
    // nothing is tracked.
    val json = JSONObject()
    json.put("keyword", keyword)
    json.put("index", position)
    EventLogger.sensorsApi?.track("trending_keyword_click", json)
}

override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val dialog=(target as CommentsListDialog)
    // All handling of the child click is left to CommentsListDialog.handleItemChildClick.
    CommentsListDialog.handleItemChildClick(dialog,adapter, view, position)
}
}
