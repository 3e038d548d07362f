package app.framework.common.ui.bookdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.history.HistoryDialog
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.home.discount.DiscountFragment
import app.framework.common.ui.home.epoxy_models.BookLikeItem
import app.framework.common.ui.home.epoxy_models.TopicStreamerItem
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItem
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.settings.AboutFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.splash.PrivacyAgreementFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionSheetDialog

import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.ui.binding.DiscountBinding

import app.framework.common.ToastUtil
import app.framework.common.ui.feedback.detail.model.Feedback
import util.EmailUtil

/**
 * Shared click listener; [kind] selects which screen's handler runs on [target].
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Each kind must be paired with its matching target type, because every branch casts target
     * without checking and a mismatch throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val owner = target as BookInfringementReportDialog
                val rp = BookReportDialog()
                val bundle = Bundle()
                bundle.putBoolean("is_report_chapter", false)
                rp.arguments = bundle
                // The report dialog outlives this one, so the callback clears the owner's text
                // field through its binding after the owner is dismissed.
                rp.onReport = { owner.binding.edtContent.text.clear() }
                // The report dialog is shown on the parent manager before dismissing, since this
                // dialog's own manager goes away with it.
                rp.show(owner.parentFragmentManager, null)
                owner.dismiss()
            }
            1 -> {
                val owner = target as AppUpdateDialog
                owner.onConfirm()
                // Confirm always runs, but the dialog only closes when dismissOnConfirm is set, so
                // it can stay open.
                if (owner.dismissOnConfirm.value) {
                    owner.dismiss()
                }
            }
            2 -> {
                val owner = target as ChapterDownloadFragment
                owner.activity?.onBackPressed()
            }
            3 -> {
                val owner = target as FeedBackDetailFragment
                owner.mAdapter.data.let {
                    if (it.isNotEmpty()) {
                        // The first adapter item is assumed to be the header; any other type at
                        // index 0 throws ClassCastException.
                        val feedbackHeader = owner.mAdapter.data[0] as Feedback.Header
                        val context = owner.context
                        if (context != null) {
                            val feedId = owner.feedId
                            val feedType = feedbackHeader.info.type
                            val i = Intent(context, SubmitFeedBackActivity::class.java)
                            i.putExtra("reply", true)
                            i.putExtra("feed_id", feedId)
                            i.putExtra("feed_type", feedType)
                            context.startActivity(i)
                        }
                    }
                }
            }
            4 -> {
                val owner = target as UserFeedBackFragment
                owner.launchForResult(100, Intent(owner.requireContext(), SubmitFeedBackActivity::class.java))
            }
            5 -> {
                val owner = target as HistoryDialog
                owner.dismiss()
            }
            6 -> {
                val owner = target as HomeFragment
                owner.mStateHelper.showLoading()
                // Load-more is re-enabled before the reset and reload, so a list that had reached
                // its end can page again.
                owner.loadMoreListener.setHasMoreData(true)
                owner.homeViewModel.let {
                    // State is reset before loadData(true), so the reload starts from empty rather
                    // than adding to old data.
                    it.reset()
                    it.loadData(true)
                }
            }
            7 -> {
                val owner = target as DiscountFragment
                owner.viewModel.refresh()
                (owner.binding!! as DiscountBinding).statusLayout.showLoading()
            }
            8 -> {
                val owner = target as BookLikeItem
                owner.clickListener?.invoke(owner.book, owner.sensorData)
            }
            9 -> {
                val owner = target as TopicStreamerItem
                owner.bannerClickListener?.invoke(owner.posId, owner.recommendBanner)
            }
            10 -> {
                val owner = target as LibraryBookInfoDialog
                // The book callback only fires when bookShelf is non-null; the dialog is dismissed
                // either way.
                owner.bookShelf?.also { owner.onBookClick.invoke(it) }
                owner.dismiss()
            }
            11 -> {
                val owner = target as LibraryRecommendDialog
                owner.dismiss()
            }
            12 -> {
                val owner = target as LoginEmailVerifyCodeFragment
                owner.requireActivity().onBackPressed()
            }
            13 -> {
                val owner = target as NotificationFragment
                val c = owner.registerForActivityResult
                c.launch(owner.createIntent(1))
            }
            14 -> {
                val owner = target as RechargeSuccessDialog
                owner.dismiss()
            }
            15 -> {
                val owner = target as ProfileFragment
                // Runtime permissions exist from API 23; older versions grant them at install, so
                // the picker opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (owner.hasAllPermissions()) {
                        owner.openImagePicker()
                    } else {
                        val p = owner.permissions.toTypedArray()
                        // Request code 1 is the one the permission result is matched against.
                        owner.requestPermissions(p, 1)
                    }
                } else {
                    owner.openImagePicker()
                }
            }
            16 -> {
                val owner = target as BookRankingNewItem
                owner.clickListener?.invoke(owner.book, owner.sensorData)
            }
            17 -> {
                val owner = target as CommentFloatFragment
                owner.dismiss()
            }
            18 -> {
                val owner = target as EndBookGiftShareItem
                owner.listener.invoke(19)
            }
            19 -> {
                val owner = target as SearchFilterLayout
                owner.visibility = View.GONE
                // This must be worked out before the pending values are copied over, as it reports
                // whether anything changed since the last confirm.
                val isSelected = owner.selected1 != owner.pending1 || owner.selected2 != owner.pending2 || owner.selected3 != owner.pending3
                owner.selected1 = owner.pending1
                owner.selected2 = owner.pending2
                owner.selected3 = owner.pending3
                // Pending choices are cleared once applied, so the next open of the panel starts
                // with no pending selection.
                owner.pending1 = null
                owner.pending2 = null
                owner.pending3 = null
                owner.onConfirm?.invoke(isSelected, owner.selected1, owner.selected2, owner.selected3)
            }
            20 -> {
                val owner = target as AboutFragment
                // The same string is used as the mailto address and copied to the clipboard, so it
                // can still be pasted if no mail app is chosen.
                owner.startActivity(
                    Intent.createChooser(
                        Intent(
                            Intent.ACTION_SENDTO,
                            Uri.parse("mailto:${owner.resources.getString(R.string.about_copyright_des)}")
                        ),
                        "Please select mail application"
                    )
                )
                (owner.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("user-id", owner.resources.getString(R.string.about_copyright_des)))
            }
            21 -> {
                val owner = target as BindEmailOrForgotPwdFragment
                run {
                    // Null input text becomes an empty string, and the trimmed value is what gets
                    // validated and stored.
                    val email = owner.mInputEmailRoot.emailInput.text?.toString() ?: ""
                    when (EmailUtil.isValidEmail(email.trim())) {
                        true -> {
                            owner.email = email.trim()
                            owner.mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                            owner.mInputEmailRoot.emailSendText.text = owner.getString(R.string.email_sending_code)
                            // The send button stays unclickable while the code request is in
                            // flight, so repeat taps send no duplicate requests.
                            owner.mInputEmailRoot.emailSendButton.isClickable = false
                            owner.viewModel.sendVerifyCode(owner.email, owner.codeType)
                        }
                        false -> {
                            owner.mInputEmailRoot.emailInputLayout.setBackgroundResource(R.drawable.bg_email_edit_error)
                            ToastUtil.show(owner.requireContext(), owner.getString(R.string.email_bind_email_invalid))
                        }
                    }
                }
            }
            22 -> {
                val owner = target as PrivacyAgreementFragment
                owner.requireActivity().finish()
            }
            23 -> {
                val owner = target as SubscribeRecordFragment
                owner.activity?.onBackPressed()
            }
            24 -> {
                val owner = target as MenuDialog
                owner.dismiss()
            }
            else -> {
                val owner = target as ActionSheetDialog
                owner.onViewClick(view)
            }
        }
        // Tracking runs after the branch's handler, so a handler that throws skips this call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
