/*
 * A single click listener serves many screens and dialogs. The constructor's kind selects a branch
 * in onClick, and that branch casts target to the type it expects. Each kind must therefore be
 * created with a target of the matching type, or the cast throws ClassCastException. Most branches
 * act on the target's own fields, listeners or view model, then report the click through
 * SensorsDataAutoTrackHelper.trackViewOnClick. Kind 22 and the else branch instead hand the click
 * to a static helper and do not report it here.
 */
package app.framework.common.ui.activitycenter

import android.content.Intent
import android.os.Build
import android.view.View

import androidx.core.app.ActivityCompat

import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.ui.genre.epoxy_models.GenreItem
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.library.dialog.RecommendDialogSixItem
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.ReaderChargeFragment
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment
import app.framework.common.ui.rewards.RewardsFragment
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.web.ExternalWebFragment
import app.framework.common.view.actiondialog.DialogSixItem
import app.framework.common.view.actiondialog.ActionDialog2

import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.EventLogger
import group.deny.highlight.HighlightImpl
import group.deny.snsauth.AuthType

import app.framework.common.ui.dialog.BaseDialogFragment
import app.framework.common.ui.settings.account.UnbindConfirmDialog

import app.ui.binding.AccountSettingBinding
import androidx.core.os.bundleOf

/**
 * The listener holds target strongly for as long as it is set on a view.
 */
class DispatchingClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = (target as ActivityCenterFragment)
                // Shows the loading state first, then fetches activities again with an empty
                // string, where the load-more path in DispatchingListener kind 0 passes
                // fragment.mCursor instead.
                fragment.mStateHelper.showLoading()
                fragment.viewModel().fetchActivities("")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val item = (target as DetailRecommendBookItem)
                // The safe call skips a missing onItemClick callback, but the click is still
                // reported.
                item.onItemClick?.invoke(item.book, item.recommend, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val fragment = (target as TopFansFragment)
                // Finishes the host activity through ActivityCompat, which runs the exit
                // transition where the platform supports it and otherwise just finishes.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

            }
            3 -> {
                val fragment = (target as BaseDialogFragment)
                fragment.y(false, false)
                // Opens the system notification settings of this app
                val intent = Intent()
                // Both paths use the same action. From API 26 the package goes under the
                // platform's EXTRA_APP_PACKAGE key, and the intent gets FLAG_ACTIVITY_NEW_TASK.
                // Older versions get the "app_package" and "app_uid" extras instead.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    // If the fragment has no context, the safe call puts a null package name.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.context?.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", fragment.context?.packageName)
                    intent.putExtra("app_uid", fragment.context?.applicationInfo?.uid)
                }
                fragment.startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                val item = (target as GenreItem)
                item.onGenreClick?.invoke(item.genre)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                val dialog = (target as LibraryMoreDialog)
                // The action callback runs before y(false, false) is called on the dialog.
                dialog.onActionClick.invoke()
                dialog.y(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                val dialog = (target as RecommendDialogSixItem)
                // Passes the clicked view along with the book data, unlike kind 24, which omits
                // the recommend value.
                dialog.onItemClick?.invoke(v, dialog.book, dialog.recommend, dialog.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 -> {
                val fragment = (target as LoginFragment)
                // The message is set before show() so the dialog opens with the signing-in text,
                // and then the Google login starts.
                fragment.mLoadingDialog.message = fragment.getString(R.string.sign_in_signing)
                fragment.mLoadingDialog.show()
                fragment.viewModel().login(AuthType.AUTH_TYPE_GOOGLE)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            8 -> {
                val fragment = (target as LoginEmailFragment)
                // Delegates to the activity's back handling; requireActivity throws
                // IllegalStateException if the fragment is detached.
                fragment.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            10 -> {
                val fragment = (target as ReaderFragment)
                // Uses the nullable activity, so a detached fragment makes this a no-op, unlike
                // kind 8.
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> {
                val view = (target as ReaderSettingView)
                // Flips the flag first; everything below reads the new value. Example: if the flag
                // was false, it becomes true, the selected icon shows, the seek bar is disabled,
                // and the listener gets (true, current progress).
                view.mAutoBrightness = !view.mAutoBrightness
                val autoBrightness = view.mAutoBrightness
                // Only the left drawable is set; zeros leave the other sides empty.
                view.mBrightnessAutoView.setCompoundDrawablesWithIntrinsicBounds(
                    if (autoBrightness) R.drawable.ic_reader_brightness_selected
                    else R.drawable.ic_reader_brightness_normal, 0, 0, 0
                )
                // The seek bar is enabled only while automatic brightness is off.
                view.mBrightnessSeekBar.isEnabled = !view.mAutoBrightness
                view.mSettingListener?.onBrightnessChanged(view.mAutoBrightness, view.mBrightnessSeekBar.progress)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            12 -> {
                val f = (target as ReaderChargeFragment)
                // The analytics calls below run even when mListener is null.
                f.mListener?.onBulkUnlockClick()
                AnalyticsHolder.mFbLogger.b("unlock_bulk_click", null)
                AnalyticsHolder.mAnalytics.unlockBulkClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            13 -> {
                val fragment = (target as ReadingPreferenceFragment)
                fragment.requireActivity().finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

            }
            14 -> {
                val fragment = (target as RewardsFragment)
                // Same pattern as kind 0: show the loading state, then reload through the view
                // model.
                fragment.mStateHelper.showLoading()
                fragment.viewModel().refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            15 -> {
                val dialog = (target as CheckInSuccessDialog)
                dialog.y(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            16 -> {
                val acitivity = (target as SearchActivity)
                acitivity.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17->{
                val fragment = (target as SearchResultFragment)
                val activity = fragment.requireActivity()
                // Only a SearchActivity host can show the hint; any other host gets only the
                // tracking call.
                if (activity is SearchActivity) {
                    activity.showSearchHint()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18->{
                val fragment = (target as AccountSettingFragment)
                // The switch state is read at click time. If the switch is checked, the LINE
                // account is unlinked. If not, a loading dialog shows and linking starts.
                // mBinding!! throws NullPointerException when the binding is not set.
                if ((fragment.mBinding!! as AccountSettingBinding).lineSwitch.isChecked) {
                    fragment.unlinkAccount("line")
                } else {
                    fragment.mLoadingDialog.message = fragment.getString(R.string.account_linking)
                    fragment.mLoadingDialog.show()
                    fragment.viewModel().link(AuthType.AUTH_TYPE_LINE)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            19->{
               val dialog=(target as UnbindConfirmDialog)
                // When mSilent is true, onConfirm is skipped, but y(false, false) is still called.
                if (!dialog.mSilent) {
                    dialog.mListener?.onConfirm()
                }
                dialog.y(false, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            20 -> {
                val fragment = (target as BindEmailOrForgotPwdFragment)
                fragment.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            21 -> {
                val fragment = (target as ChangeEmailFragment)
                // The countdown starts right after the send request is issued; nothing here waits
                // for the result.
                fragment.viewModel().sendCode(fragment.mEmail, fragment.mCodeType)
                fragment.mCountDownTimer.start()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            22 -> {
                val fragment = (target as ResetPwdFragment)
                // The whole click, including any tracking, is left to
                // ResetPwdFragment.onViewClick.
                ResetPwdFragment.onViewClick(fragment, v)
            }
            23 -> {
                val fragment = (target as ExternalWebFragment)
                fragment.activity?.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            24->{
                val dialogSixItem=(target as DialogSixItem)
                dialogSixItem.onItemClick?.invoke(v, dialogSixItem.book, dialogSixItem.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            25->{
                val dialog=(target as ActionDialog2)
                // Dismisses first. Logging happens only when mEventData is set, and the forwarded
                // click runs afterwards.
                dialog.dismiss()
                val eventData = dialog.mEventData
                if (eventData != null) {
                    val position = dialog.mPosition
                    val eventId = eventData.id.toString()
                    // Sends the dialog's position and the event id as a bundle; both are logged
                    // again through EventLogger below.
                    AnalyticsHolder.mFbLogger.b(
                        "event_dialog_click",
                        bundleOf(Pair("position", position), Pair("event_id", eventId))
                    )
                    EventLogger.trackEventDialogClick(
                        eventData.id.toString(), "2", eventData.title, eventData.type, eventData.url
                    )
                }
                // mOnClickListener!! throws NullPointerException if no listener was set, after the
                // dismissal and logging have already happened.
                dialog.mOnClickListener!!.onClick(v)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                // Every kind without its own branch lands here, so target must then be a
                // HighlightImpl or the cast throws.
                HighlightImpl.handleClick(target as HighlightImpl)
            }
        }
    }
}
