/*
 * Handles clicks for three dialogs, chosen by mode: 0 is the batch-subscribe action, 1 is the
 * issue report submit, and any other value is the more-dialog report entry. Each mode casts target
 * to its own dialog type, so a mismatched pair throws ClassCastException. In mode 0, a balance
 * that covers the price starts a bulk unlock and logs it, and a short balance opens the pay page.
 * Every click ends with the analytics click record.
 */
package app.framework.common.ui.reader

import android.view.View
import androidx.core.os.bundleOf
import app.framework.common.BaseDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsHolder
import util.ToastUtil

class ReaderClickListener (val target: BaseDialogFragment, val mode: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                val o = target as BatchSubscribeFragment
                val detail = o.detailInfo
                // Without chapter detail or store info, the click does nothing but the tracking
                // call.
                if (detail != null) {
                    val currentUser = RepositoryProvider.storeInfo
                    if (currentUser != null) {
                        // Unlock directly when the balance covers the price, otherwise open the pay page
                        if (currentUser.coin + currentUser.premium + detail.dedicatedPremium >= detail.price) {
                            o.binding.loadingView.visibility = View.VISIBLE
                            val viewModel = o.viewModel
                            val chapterIds = viewModel.chapterIds.value
                            // Takes the first detail.count chapter ids, treating a null list as
                            // empty; a count larger than the list makes subList throw.
                            val indexes = (chapterIds ?: emptyList()).subList(0, detail.count).toIntArray()
                            // ListUpdateTask handles completion and ReaderCallbackHandler handles
                            // errors, and the subscription's disposable is kept in the view
                            // model's set.
                            val disposable = viewModel.repository.batchSubscribeFreemium(viewModel.bookId, indexes)
                                .doOnComplete(ListUpdateTask(viewModel, indexes, 0))
                                .doOnError(ReaderCallbackHandler(SubscribeViewModelSubscribeChaptersDisposable2(viewModel), 4))
                                .subscribe()
                            viewModel.disposables.add(disposable)
                            // Only the preset bulk sizes are reported, any other count as -1
                            val unlockCount = when (detail.count) {
                                10 -> 10
                                50 -> 50
                                100 -> 100
                                else -> -1
                            }
                            AnalyticsHolder.mFbLogger.logEvent("unlock_bulk", bundleOf("count" to unlockCount))
                            AnalyticsHolder.mAnalytics.unlockBulk(unlockCount)
                        } else {
                            val context = o.requireContext()
                            o.startActivity(PayActivity.newIntent(context, true, o.bookId.toString(), "reader", 48))
                            AnalyticsHolder.mFbLogger.logEvent("view_pay", bundleOf("position" to "unlock"))
                            AnalyticsHolder.mAnalytics.viewPay("unlock")
                        }
                    }
                }
            }
            1 -> {
                val o = target as IssueReportDialog
                // A checked id of zero or below counts as no choice, so a hint is shown and the
                // dialog stays open.
                if (o.binding.issueGroup.checkedRadioButtonId <= 0) {
                    ToastUtil.show(o.requireContext(), o.getString(R.string.report_issue_empty_hint))
                } else {
                    o.submit()
                    o.dismiss()
                }
            }
            else -> {
                val o = target as ReaderMoreDialog
                o.onReportClick?.invoke()
                o.dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
