/*
 * Base activity that sends back presses through the ActionDialogDelegateFragment, so that a
 * configured exit dialog can consume them. It also claims a VIP daily reward when the activity
 * starts. handleBack finds the delegate by tag and asks it to show a dialog, returning true when
 * one handled the back. onBackPressed falls through to the default behaviour only when nothing
 * handled it. onStart enqueues VipDailyRewardWorker at most once per calendar day and shows
 * VipRewardsDialog from the worker's output.
 */
package app.framework.common

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.framework.common.ui.main.MainObserver
import datetime.DateUtils
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.rewards.VipRewardsDialog
import domain.ActionDialogData

@SuppressLint("Registered")
@Suppress("MemberVisibilityCanBePrivate", "LongParameterList")
abstract class BaseActivity : BaseConfigActivity() {

    /**
     * Lazy, so the tag lookup happens once. If the fragment is not yet added at first access, null
     * is kept for the activity's lifetime.
     */
    private val _delegateFragment: Fragment? by lazy {
        supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
    }

    private class VipDailyRewardObserver(private val activity: BaseActivity) : (WorkInfo?) -> Unit {
        override fun invoke(p1: WorkInfo?) {
            if (p1?.state == WorkInfo.State.SUCCEEDED) {
                p1.outputData.getString("OUTPUT_STR")?.let { str ->
                    str.split(",").run {
                        // Output needs at least three comma-separated parts and a first part other
                        // than "0". For example, "5,10,x" shows VipRewardsDialog("5", "10"), while
                        // "5,10" shows nothing.
                        if (size > 2 && ("0" != get(0))) {
                            VipRewardsDialog(get(0), get(1))
                                .show(activity.supportFragmentManager, "VipRewardsDialog")
                        }
                    }
                }
            }
        }
    }

    fun handleBack(fromVIP: Boolean = false, fromBackPressed: Boolean = false, allowShowVipDialog: Boolean = false, fromUnlock: Boolean = false): Boolean {
        return _delegateFragment?.run {
            // With allowShowVipDialog, the page's exit_from_free or exit_from_vip dialog is tried
            // first, and the plain exit dialog only if that one did not show.
            if (allowShowVipDialog) {
                if (this is ActionDialogDelegateFragment) {
                    val page = this.page
                    val data = _app.actionConfig
                    val rule = data?.rules?.get(page)
                    if (page.isNotEmpty() && data != null && rule != null && tryShowDialog(page, rule, if (fromVIP) "exit_from_free" else "exit_from_vip")) {
                        true
                    } else {
                        tryShowExitDialog(fromBackPressed, fromUnlock)
                    }
                } else {
                    false
                }
            } else {
                if (this is ActionDialogDelegateFragment) {
                    tryShowExitDialog(fromBackPressed, fromUnlock)
                } else {
                    false
                }
            }
        } ?: false
    }

    /**
     * If hasStoreItems is false, LoginActivity is opened and the runnable is dropped, not run
     * later.
     */
    fun runIfLoggedIn(integer: Int? = null, source: String = "", runnable: () -> Unit) {
        if (RepositoryProvider.hasStoreItems()) {
            runnable.invoke()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onBackPressed() {
        // Called with all defaults, so the fragment's own page and the plain "exit" status are
        // used.
        if (!handleBack()) {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // The back key is always consumed here and routed through onBackPressed, so the dialog
            // check runs for hardware back too.
            KeyEvent.KEYCODE_BACK -> {
                onBackPressed()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Carries one page name and its dialogs keyed by status ("enter", "foreground", "exit" and so
     * on) through pageDataSubject.
     */
    class PageData(
        val page: String,
        val rules: Map<String, ActionDialogData>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // A premium user's daily reward is claimed once a day, on the first page that starts.
        if (RepositoryProvider.isVip && !DateUtils.isSameDay(RepositoryProvider.getSystemRepository().getVipRewardsTime(), System.currentTimeMillis())) {
            val request = OneTimeWorkRequest.Builder(VipDailyRewardWorker::class.java).build()
            val workManager = WorkManager.getInstance(applicationContext)
            workManager.enqueue(request)
            workManager.getWorkInfoByIdLiveData(request.id).observe(this, MainObserver(VipDailyRewardObserver(this), 0))
        }
    }
}
