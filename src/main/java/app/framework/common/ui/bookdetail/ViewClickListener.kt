/*
 * Routes clicks from many screens, dialogs and list items through one View.OnClickListener, where
 * caseId chooses the branch and target is cast to the type that branch expects. Most branches read
 * or call that target's fields, view models or callbacks, and several also log analytics events.
 * After the chosen branch, trackViewOnClick reports the click for every case except 15 and 20,
 * which delegate to a static handler and return early.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat

import app.framework.common.FunctionAdapter2
import app.framework.common.ui.bookdetail.epoxy_models.DetailCopyRightItem
import app.framework.common.ui.dialog.NormalRulesDialog
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.history.HistoryActivity
import app.framework.common.ui.home.epoxy_models.BookListSmallItem
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.mine.RatingDialog
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.payment.dialog.RetainDialog
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderChargeFragment
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.rewards.epoxy.MissionToActiveCenterItem
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.ui.web.ExternalWebFragment
import app.framework.common.view.actiondialog.DialogType4

import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import config.ServiceUrls
import group.deny.app.analytics.AnalyticsHolder
import group.deny.snsauth.AuthType

/**
 * A target whose type doesn't match its caseId fails with ClassCastException at the cast, and any
 * caseId without a branch of its own is sent to DialogType4.
 */
class ViewClickListener(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener{
    override fun onClick(v: View) {
        when(caseId){
            0-> {
                // Builds a Single chain from getReportInfo: success goes to onReportInfoLoaded,
                // errors go to onReportInfoFailed, and the subscription is added to the model's
                // disposables rather than dropped.
                val _this =  target as BookDetailFragment
                val model = _this.viewModel
                val reportInfo = model.repository.getReportInfo(model.bookId)
                val onReportInfo = FunctionAdapter({ info: Any -> model.onReportInfoLoaded(info) }, 4)
                val withCallback = io.reactivex.internal.operators.single.SingleDoOnSuccess(reportInfo, onReportInfo)
                val onReportError = FunctionAdapter2({ error: Throwable -> model.onReportInfoFailed(error) }, 4)
                val disposable = io.reactivex.internal.operators.single.SingleDoOnError(withCallback, onReportError).subscribe()
                model.disposables.add(disposable)
                // Both loggers are called right after subscribing, so the click is logged before
                // the report info arrives and even if the request fails.
                AnalyticsHolder.mFbLogger.logEvent("detail_report_click", androidx.core.os.bundleOf(Pair("position", "title")))
                AnalyticsHolder.mAnalytics.detailReportClick("title")
            }
            1-> {
                val _this =  target as DetailCopyRightItem
                // With no listener set, nothing happens here, but the click is still tracked
                // below.
                _this.copyRightClickListener?.invoke()
            }
            2-> {
                val _this =  target as NormalRulesDialog
                _this.dismiss()
            }
            3-> {
                val _this =  target as ChapterDownloadManageFragment
                _this.mStateHelper.loading()
                _this.viewModel.refresh()
            }
            4-> {
                val _this =  target as GenreMoreFragment
                // The first click attaches the pop view to the activity's content frame, and later
                // clicks reuse that same view.
                if (_this.allTagPopView.parent == null) {
                    (_this.requireActivity().window.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)!!
                        .addView(_this.allTagPopView)
                } else {
                    // Show again and reset the pending selection to the confirmed one
                    val layout = _this.allTagPopView
                    // Confirmed values are copied back into the current ones so choices that were
                    // changed but not confirmed last time are discarded when the view is shown
                    // again.
                    layout.visibility = View.VISIBLE
                    layout.currentTag = layout.confirmedTag
                    layout.currentStatus = layout.confirmedStatus
                    layout.currentSort = layout.confirmedSort
                }
            }
            5-> {
                val _this =  target as BookListSmallItem
                // The recommend object is passed whole, along with its toolbarTitle as a separate
                // argument.
                _this.onItemClickListener?.invoke(_this.book, _this.recommend, _this.recommend.toolbarTitle, _this.sensorData)
            }
            6-> {
                val _this =  target as TagBookListFragment
                // Follows the same attach-once, then re-show pattern as case 4, but with the three
                // filter fields.
                if (_this.allTagPopView.parent == null) {
                    (_this.requireActivity().window.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)!!
                        .addView(_this.allTagPopView)
                } else {
                    // Show again and reset the pending selection to the confirmed one
                    val layout = _this.allTagPopView
                    layout.visibility = View.VISIBLE
                    // Each pending filter is reset to its applied filter so an unconfirmed
                    // selection doesn't carry over.
                    layout.pendingFirstFilter = layout.firstFilter
                    layout.pendingSecondFilter = layout.secondFilter
                    layout.pendingThirdFilter = layout.thirdFilter
                }
            }
            7-> {
                val _this =  target as LibraryFragment
                val context = _this.requireContext()
                // requireContext throws if the fragment is not attached, so the activity is
                // started only from an attached fragment.
                context.startActivity(Intent(context, HistoryActivity::class.java))
                AnalyticsHolder.mFbLogger.logEvent("lib_history_click", null)
                // The Firebase-style event is named as a click, while the second logger records a
                // history impression.
                AnalyticsHolder.mAnalytics.libraryHistoryImpression()
            }
            8-> {
                val _this =  target as LoginFragment
                // The loading dialog is shown before authorize starts so it is already visible
                // during the Facebook sign-in flow.
                _this.mLoadingDialog.message = _this.getString(R.string.sign_in_signing)
                _this.mLoadingDialog.show()
                _this.authManager.authorize(AuthType.AUTH_TYPE_FACEBOOK)
            }
            9-> {
                val _this =  target as RatingDialog
                _this.dismiss()
            }
            10-> {
                val _this =  target as PaymentDialogFragment
                val model = _this.viewModel
                val requestSubscription = model.requestSubscription
                if (requestSubscription != null) {
                    // Any existing request subscription is taken out of the model's disposables
                    // before requestList runs again.
                    model.disposables.remove(requestSubscription)
                }
                model.requestList()
            }
            11-> {
                val _this =  target as RetainDialog
                _this.clickCancelCallback?.onCancel()
            }
            12-> {
                val _this =  target as RankingFragment
                // finishAfterTransition lets the activity run its exit transition where supported,
                // then finishes it.
                ActivityCompat.finishAfterTransition(_this.requireActivity())
            }
            13-> {
                val _this =  target as ReaderMoreDialog
                // The switch's checked state at click time is passed to the callback, and
                // binding!! throws if the view has been destroyed.
                _this.onShowParagraphCommentsChanged?.invoke(_this.binding!!.paragraphCommentSwitch.isChecked)
            }
            14-> {
                val _this =  target as ReaderChargeFragment
                val data = _this.data
                // A null data is reported to analytics as "0", while PayActivity still receives
                // the raw, possibly null, value.
                AnalyticsHolder.onChargeClick(data ?: "0")
                val intent = PayActivity.newIntent(_this.context, true, _this.data, "reader")
                _this.context.startActivity(intent)
                // Pay-page analytics are logged after startActivity is called.
                AnalyticsHolder.onPayPageOpened()
            }
            15-> {
                // Returning here skips the trackViewOnClick call at the end.
                CommentFloatFragment.onCommentViewClick(target as CommentFloatFragment, v)
                return
            }
            16-> {
                val _this =  target as MissionToActiveCenterItem
                _this.onClickCenter?.invoke()
            }
            17-> {
                val _this =  target as SearchResultFragment
                if (_this.filterPopView.parent == null) {
                    (_this.requireActivity().window.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)!!
                        .addView(_this.filterPopView, FrameLayout.LayoutParams(-1, -1))
                } else {
                    // Show again and reset the pending selection to the confirmed one
                    val layout = _this.filterPopView
                    layout.visibility = View.VISIBLE
                    layout.currentTag = layout.confirmedTag
                    layout.currentStatus = layout.confirmedStatus
                    layout.currentSort = layout.confirmedSort
                }
            }
            18-> {
                val _this =  target as SettingsFragment
                // Opens the service terms URL from ServiceUrls in the external web activity.
                ExternalWebActivity.openUrl(
                    _this.requireContext(),
                    ServiceUrls.SERVICE_TERMS
                )
            }
            19-> {
                val _this =  target as AccountSettingFragment
                // The checkbox state decides the action: unchecked starts Facebook linking through
                // authorize, checked unbinds the existing "facebook" account.
                if (!_this.binding!!.fbCheckbox.isChecked) {
                    //没有绑定FB
                    _this.mLoadingDialog.message = _this.getString(R.string.account_linking)
                    _this.mLoadingDialog.show()
                    _this.authManager.authorize(AuthType.AUTH_TYPE_FACEBOOK)
                } else {
                    _this.unBindThirdAccount("facebook")
                }
            }
            20-> {
                // Like case 15, this returns before click tracking.
                ResetPwdFragment.onVerifyClick(target as ResetPwdFragment, v)
                return
            }
            21-> {
                val _this =  target as ChapterSubscribeFragment
                // The loading state is shown first, then the subscription data is refreshed and
                // updateChapterSub is called with 0.
                _this.mStateHelper.loading()
                val model = _this.viewModel
                model.subData.refresh()
                model.updateChapterSub(0)
            }
            22-> {
                val _this =  target as ExternalWebFragment
                // Reloads whatever page the web view currently holds, and throws if the binding is
                // already cleared.
                _this.binding!!.myWebview.reload()
            }
            else->{
                (target as DialogType4).onViewClick(v)
            }
        }

        // Runs after every branch that does not return early.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


}
