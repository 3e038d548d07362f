/*
 * Routes clicks from many screens through one View.OnClickListener. The target and action code are
 * fixed at construction, and the code picks a when branch that casts target to the type that
 * branch expects and runs that screen's handler. A target whose type does not match its code fails
 * the cast with a ClassCastException at click time. Most branches end by passing the clicked view
 * to SensorsDataAutoTrackHelper.trackViewOnClick, so tracking follows the screen's own work;
 * branch 1 and the fallback branch do not call it here. Any code outside 0 through 22 falls to the
 * HighlightImpl branch.
 */
package app.framework.common.ui.activitycenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.bookdetail.BookReportDialog
import app.framework.common.ui.dialog.BaseDialogFragment
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.epoxy_models.BookRankingSmallItem
import app.framework.common.ui.home.more.HomeMoreFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.main.VipDailyRewardSuccessfulDialog
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.payment.epoxy_models.PaymentBanner
import app.framework.common.ui.reader.ReaderChargeFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.account.UnbindConfirmDialog
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.wallet.WalletFragment
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.view.actiondialog.ActionDialog2
import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.util.ViewUtils
import group.deny.highlight.HighlightImpl
import group.deny.snsauth.AuthType
import config.ServiceUrls

/**
 * Shared click listener that dispatches to the screen given as [target] according to [action].
 */
class ActionClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    /**
     * Because action is a val, a given listener runs the same branch on every click, and target is
     * cast only inside that branch, not checked up front.
     */
    override fun onClick(view: View) {
        when (action) {
            // Codes 0 and 19 both go back through the hosting activity's onBackPressed; the ?.
            // call skips the back step when the fragment has no activity, but tracking still runs.
            0 ->
                with(target as ActivityCenterFragment) {
                    activity?.onBackPressed()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            // Hands the click to a static handler on BookDetailFragment; no tracking call is made
            // in this branch.
            1 ->
                BookDetailFragment.onViewClick(target as BookDetailFragment, view)
            // Copies the report email code string resource to the clipboard as plain text labelled
            // user-id, replacing the current primary clip.
            2 ->
                with(target as BookReportDialog) {
                    val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("user-id", resources.getString(R.string.report_email_code))
                    clipboard.setPrimaryClip(clip)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            // Codes 3, 10, 12 and 18 each just call y(false, false) on their dialog; code 8 does
            // the same after running its own action.
            3 ->
                with(target as BaseDialogFragment) {
                    y(false, false)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            // Codes 4 and 6 close the hosting activity with ActivityCompat.finishAfterTransition,
            // which lets a return transition run before the activity finishes.
            4 ->
                with(target as HistoryFragment) {
                    ActivityCompat.finishAfterTransition(requireActivity())
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            // Forwards the item's book, recommend and sensorData to its callback; with no callback
            // set, the click is only tracked.
            5 ->
                with(target as BookRankingSmallItem) {
                    callback?.invoke(book, recommend, sensorData)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            6 ->
                with(target as HomeMoreFragment) {
                    ActivityCompat.finishAfterTransition(requireActivity())
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            // Enters bookshelf edit mode only when the selection list is non-empty and isFirstLoad
            // is true; otherwise the click is tracked and nothing else changes.
            7 ->
                with(target as LibraryFragment) {
                    if (selectAdapter.data.isEmpty()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    if (!isFirstLoad) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    // Clearing isFirstLoad first makes any later click take the early return above
                    // for as long as it stays false.
                    isFirstLoad = false
                    // Publishes edit mode to the view model's subject, then swaps the toolbar so
                    // that cancel is the only one of these four items left visible.
                    viewModel.editModeSubject.onNext(true)
                    mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
                    mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = false
                    mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = false
                    mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
                    isSelectMode = true
                    // Refreshes the folder title only when the folder background is shown and its
                    // name view is not focusable.
                    if (mBinding.bgFolderView.visibility == View.VISIBLE &&
                        !mBinding.folderNameView.isFocusable
                    ) {
                        updateFolderTitle(false, false, false)
                    }
                    // Logs the edit click to both analytics sinks held by AnalyticsHolder before
                    // the view is tracked.
                    AnalyticsHolder.mFbLogger.logEvent("lib_edit_click", null)
                    AnalyticsHolder.mAnalytics.logLibraryEditClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            8 ->
                with(target as LibraryMoreDialog) {
                    // Runs clickAction before y(false, false), so the action executes while the
                    // dialog is still in its current state.
                    clickAction.invoke()
                    y(false, false)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            9 ->
                with(target as LoginFragment) {
                    // Shows the loading dialog with the signing-in message before starting
                    // authorization with AuthType.AUTH_TYPE_LINE.
                    mLoadingDialog.message = getString(R.string.sign_in_signing)
                    mLoadingDialog.show()
                    authManager.authorize(AuthType.AUTH_TYPE_LINE)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            10 ->
                with(target as VipDailyRewardSuccessfulDialog) {
                    y(false, false)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            11 ->
                with(target as PaymentBanner) {
                    // A null onBannerClick leaves only the tracking call.
                    onBannerClick?.invoke()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            12 ->
                with(target as ReaderMoreDialog) {
                    y(false, false)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            13 ->
                with(target as ReaderChargeFragment) {
                    // Chooses between express payment and the recharge screen by whether
                    // expressItem is set. Both paths record the book id first, using "0" for a
                    // null bookId, and record the pay entry afterwards. For example, a null bookId
                    // with no express item records "0", passes null to PayActivity and records the
                    // entry recharge.
                    if (expressItem != null) {
                        AnalyticsHolder.recordBookId(bookId ?: "0")
                        // The express listener is optional and skipped when null, but the express
                        // pay entry is still recorded.
                        expressListener?.onExpressPay(expressItem!!.product)
                        AnalyticsHolder.recordPayEntry("express")
                    }

                    if (expressItem == null) {
                        AnalyticsHolder.recordBookId(bookId ?: "0")
                        // Starts PayActivity from the fragment's context with true, the raw bookId
                        // and the source tag reader.
                        context.run {
                            startActivity(
                                PayActivity.newIntent(
                                    this,
                                    true,
                                    bookId,
                                    "reader"
                                )
                            )
                        }
                        AnalyticsHolder.recordPayEntry("recharge")
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            14 ->
                with(target as SearchActivity) {
                    // Empties the search box, focuses it and then opens the soft keyboard on it,
                    // so the keyboard attaches to the focused input.
                    binding.searchInput.setText("")
                    binding.searchInput.requestFocus()
                    ViewUtils.showKeyboard(binding.searchInput, true)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            15 ->
                with(target as SearchResultFragment) {
                    (requireActivity() as? SearchActivity)?.clearFocusAndReset()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            16 ->
                with(target as SettingsFragment) {
                    // Opens the privacy policy URL from ServiceUrls in ExternalWebActivity.
                    ExternalWebActivity.openUrl(requireContext(), ServiceUrls.PRIVACY_POLICY)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            17 ->
                with(target as AccountSettingFragment) {
                    // The switch state at click time picks the direction: checked unlinks the
                    // google account, and unchecked starts Google authorization behind the
                    // account-linking loading message.
                    if (mBinding.googleSwitch.isChecked) {
                        unbindAccount("google")
                    } else {
                        mLoadingDialog.message = getString(R.string.account_linking)
                        mLoadingDialog.show()
                        authManager.authorize(AuthType.AUTH_TYPE_GOOGLE)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            18 ->
                with(target as UnbindConfirmDialog) {
                    y(false, false)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            19 ->
                with(target as ChangeEmailFragment) {
                    activity?.onBackPressed()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            20 ->
                with(target as ResetPwdFragment) {
                    // Compares against the shared PasswordTransformationMethod instance; any other
                    // transformation method, including none, counts as visible and is switched to
                    // hidden.
                    if (mSetPwdRoot.passwordInput.transformationMethod ==
                        PasswordTransformationMethod.getInstance()
                    ) {
                        mSetPwdRoot.passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        // Changing the transformation method can reset the cursor, so both
                        // branches move the selection back to the end of the text.
                        mSetPwdRoot.passwordInput.setSelection(mSetPwdRoot.passwordInput.text.toString().length)
                        mSetPwdRoot.passwordToggle.setImageResource(R.drawable.ic_email_input_show_pwd)
                    } else {
                        mSetPwdRoot.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                        mSetPwdRoot.passwordInput.setSelection(mSetPwdRoot.passwordInput.text.toString().length)
                        mSetPwdRoot.passwordToggle.setImageResource(R.drawable.ic_email_input_hide_pwd)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            21 ->
                with(target as WalletFragment) {
                    // Unlike codes 0 and 19, requireActivity throws when the fragment is detached
                    // instead of skipping the back step.
                    requireActivity().onBackPressed()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            22 ->
                with(target as ActionDialog2) {
                    // Dismisses the dialog before forwarding the click; clickListener must be
                    // non-null here because of the !! operator.
                    dismiss()
                    clickListener!!.onClick(view)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            else ->
                HighlightImpl.averageQipao(target as HighlightImpl)
        }
    }
}
