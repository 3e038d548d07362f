/*
 * Reacts to new banner data for the library screen. It always stores the event on the fragment,
 * but it adds the banner header only when the screen is outside select mode, has no header yet,
 * and the event has a positive count and a non-empty banner list. It then fills the banner view
 * and sets the indicator's visibility. It also sends a grid that cannot scroll back to the top,
 * and records a show event per banner plus visibility tracking as the indicator moves.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.core.os.bundleOf
import com.meetstory.app.R
import group.deny.app.analytics.AnalyticsHolder
import app.model.BannerEvents
import elritix.io.component.widget.BannerView

internal class BannerOperationListener(private val fragment: LibraryFragment) :
    Function1<BannerEvents, Unit> {
    override fun invoke(bannerEvents: BannerEvents) {
        fragment.bookGroup = bannerEvents
        // The headerLayoutCount check keeps a second event from adding the header again.
        if (!fragment.selectMode && (fragment.mAdapter.headerLayoutCount == 0) && bannerEvents.count > 0) {
            if (bannerEvents.banners.isNotEmpty()) {
                // Marks the decoration as having a header, in step with the header view added
                // next.
                fragment.libraryItemDecoration.hasHeader = true
                fragment.mAdapter.addHeaderView(fragment.headerBannerView)
                fragment.headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)!!
                    .apply {
                        imageOptions.apply {
                            placeholderRes = R.drawable.banner_placeholder
                            errorRes = R.drawable.banner_placeholder
                        }
                        setData(bannerEvents.banners.map {
                            fragment.ActBannerItem(
                                it
                            )
                        })
                        // This uses count, not the list size: a count of 1 hides the indicator,
                        // and 2 or more shows it.
                        if (bannerEvents.count < 2) {
                            indicator.visibility = View.GONE
                        } else {
                            indicator.visibility = View.VISIBLE
                        }
                        if (!fragment.isGridScrollable(fragment.mBinding.shelfList)) {
                            // Jumps to the top after 200 ms; when the guide has been shown,
                            // scrollToFirstIfNeeded runs at 400 ms, so it follows that jump.
                            fragment.mBinding.shelfList.postDelayed({
                                fragment.mBinding.shelfList.scrollToPosition(0)
                            }, 200)
                            if (fragment.guideShown)
                                fragment.mBinding.shelfList.postDelayed(
                                    Runnable {
                                        fragment.scrollToFirstIfNeeded()
                                    },
                                    400
                                )
                        }

                        // Each banner logs one show event here at setup, and again whenever the
                        // indicator lands on it.
                        bannerEvents.banners.forEach {
                            AnalyticsHolder.mFbLogger.logEvent(
                                "event_banner_show",
                                bundleOf(
                                    "position" to "18",
                                    "event_id" to it.id.toString()
                                )
                            )
                        }
                        // The first banner is tracked right away with position 0 and the flag
                        // true.
                        fragment.saViewModel.trackBannerVisibility(
                            "2",
                            bannerEvents.banners[0].id.toString(),
                            0,
                            true,
                            bannerEvents.banners[0].eventId,
                            bannerEvents.banners[0].groupId.toString()
                        )
                        setOnIndicatorPositionChangedListener { position ->
                            bannerEvents.banners.getOrNull(position)?.let {
                                fragment.saViewModel.trackBannerVisibility(
                                    "2", it.id.toString(),
                                    position + 1,
                                    position == 0,
                                    it.eventId,
                                    it.groupId.toString()
                                )
                                AnalyticsHolder.mFbLogger.logEvent(
                                    "event_banner_show",
                                    bundleOf(
                                        "position" to "18",
                                        "event_id" to it.id.toString()
                                    )
                                )
                            }
                        }
                    }
            }
        }
    }

}
