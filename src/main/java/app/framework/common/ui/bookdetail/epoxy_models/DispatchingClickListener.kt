/*
 * Routes every click to one of many screen-specific actions, chosen by the integer kind, with
 * target being the object that action works on. Each branch casts target to the type its kind
 * expects, so a kind and target that do not match throw ClassCastException when the view is
 * clicked, not when the listener is built. Most branches do their work and then report the view to
 * SensorsDataAutoTrackHelper.trackViewOnClick. Kinds 0, 4, 8 and 13 hand the click to a static
 * handler on the target's own class and make no tracking call here. Any kind without its own
 * branch goes to HighlightImpl.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View

import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.genre.epoxy_models.GenreTopItem
import app.framework.common.ui.home.more.HomeMoreFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.library.dialog.RecommendDialogSixItem
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.payment.epoxy_models.PaymentChannelItem
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader.end.EndActivity
import app.framework.common.ui.reader.end.EndFragment
import app.framework.common.ui.reader.ReaderChargeFragment
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment
import app.framework.common.ui.rewards.RewardsFragment
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogViewModel
import app.framework.common.view.actiondialog.DialogSixItem

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.ui.binding.AccountSettingBinding
import app.ui.binding.HomeMoreBinding
import app.ui.binding.LoginEmailBinding

import group.deny.app.analytics.AnalyticsHolder
import group.deny.highlight.HighlightImpl

/**
 * Shared click listener: [kind] selects which handler runs, [target] is the object it acts on.
 */
class DispatchingClickListener(val target: Any, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    // Kinds 0 through 24 have explicit branches, and any other value, negative ones included,
    // falls through to the else branch.
    when (kind) {
      // Both the target and the view are passed on, so any tracking for this kind happens inside
      // DetailTagItem.onTagClicked.
      0 -> DetailTagItem.onTagClicked(target as DetailTagItem, v)
      1 -> {
        val fragment = target as DiscoverFragment
        SearchActivity.start(fragment.requireContext())
        // Two analytics calls follow the SearchActivity launch: one passes the event name
        // "fb_mobile_search" with a bundle whose "position" is "featured", and the other records a
        // search click.
        AnalyticsHolder.mFbLogger.b("fb_mobile_search", androidx.core.os.bundleOf(Pair("position", "featured")))
        AnalyticsHolder.mAnalytics.trackSearchClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      2 -> {
        val item = target as GenreTopItem
        // The listener is nullable, so with none set the click only reaches the tracker below.
        item.listener?.invoke(item.group, item.selectedIndex)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      3 -> {
        val fragment = target as HomeMoreFragment
        // The refresh starts first, and then the status layout shows loading. The binding must be
        // non-null here, because the !! throws otherwise.
        fragment.viewModel.refresh()
        (fragment.mBinding!! as HomeMoreBinding).statusLayout.showLoading()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      4 -> LibraryFragment.clickChargeDialog(target as LibraryFragment, v)
      5 -> {
        val dialog = target as LibraryBookInfoDialog
        val book = dialog.bookShelf
        // The delete callback runs only when a shelf book is set, but the dialog is dismissed in
        // either case.
        if (book != null) {
          dialog.onDeleteListener.invoke(book)
        }
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      6 -> {
        val dialog = target as LibraryMoreDialog
        // The callback runs before dismiss, so it executes while the dialog is still showing.
        dialog.onDeleteClick.invoke()
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      7 -> {
        val item = target as RecommendDialogSixItem
        // The listener receives the clicked view along with the item's book, recommend and
        // sensorData values.
        item.listener?.invoke(v, item.book, item.recommend, item.sensorData)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      8 -> LoginFragment.clickBack(target as LoginFragment, v)
      9 -> {
        val fragment = target as LoginEmailFragment
        // The password field is cleared through its editable text. A null text is skipped, but a
        // null binding throws.
        val text = (fragment.mBinding!! as LoginEmailBinding).passwordInput.text
        text?.clear()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      10 -> {
        val activity = target as MainActivity
        // The click scrolls whichever page the navigator reports as current back to the top.
        activity.navigator.currentPage().scrollToTop()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      11 -> {
        val item = target as PaymentChannelItem
        // Only the channel's code is passed to the listener, not the whole channel.
        item.listener.invoke(item.channel.code)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      12 -> {
        val fragment = target as ReaderFragment
        // The state helper switches to loading before the reload starts, and the comments dialog
        // in kind 14 uses the same order.
        fragment.mStateHelper.showLoading()
        fragment.viewModel.reload()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      13 -> ReaderChargeFragment.handleClick(target as ReaderChargeFragment, v)
      14 -> {
        val dialog = target as CommentsListDialog
        dialog.mStateHelper.showLoading()
        dialog.viewModel.reload()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      15 -> {
        val fragment = target as EndFragment
        (fragment.requireActivity() as EndActivity).onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      16 -> {
        val fragment = target as ReadingPreferenceFragment
        fragment.viewModel.refresh()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      17 -> {
        val fragment = target as RewardsFragment
        fragment.requireActivity().onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      18 -> {
        val dialog = target as CheckInSuccessDialog
        dialog.onWatchVideo?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      19 -> {
        val fragment = target as AccountSettingFragment
        // The "apple" account is bound only when the switch reads as checked at the moment the
        // click is handled.
        if ((fragment.mBinding!! as AccountSettingBinding).appleSwitch.isChecked) {
          fragment.bindAccount("apple")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      20 -> {
        val fragment = target as BindEmailOrForgotPwdFragment
        fragment.viewModel.sendVerifyCode(fragment.email, fragment.codeType)
        // The verify-code request is made first, and the countdown timer starts right after it,
        // whether or not the request later succeeds.
        fragment.countDownTimer.start()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      21 -> {
        val fragment = target as ChangeEmailFragment
        val text = fragment.mInputEmailRoot.emailInput.text
        // Kinds 21 and 22 clear the email input the same way for their two different fragment
        // types.
        text?.clear()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      22 -> {
        val fragment = target as ResetPwdFragment
        val text = fragment.mInputEmailRoot.emailInput.text
        text?.clear()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      23 -> {
        val fragment = target as BatchSubscribeLogFragment
        fragment.mStateHelper.showLoading()
        val model: BatchSubscribeLogViewModel = fragment.viewModel
        // The model's disposables are cleared before logs are requested again with argument 0, so
        // work still held there is dropped and does not feed this reload.
        model.disposables.clear()
        model.requestLogs(0)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      24 -> {
        val item = target as DialogSixItem
        // This matches kind 7 but has no recommend argument.
        item.listener?.invoke(v, item.book, item.sensorData)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      else -> HighlightImpl.onClick(target as HighlightImpl)
    }
  }
}
