/*
 * Decides whether to show a server-configured action dialog for one page, and when. The flow
 * starts in onCreate, which reads the page argument and either uses the cached config on the
 * application object or enqueues ActionDialogWorker and observes its result. handlePage either
 * asks the repository for per-page rules or tries a dialog at once. Requested rules come back
 * through the view model's pageDataSubject and reach setupRemoteData through the subscription made
 * in onAttach, which runs before onCreate and so is ready first. tryShowDialog applies the time
 * window and frequency rules, and showDialog builds and shows the dialog, then records when it was
 * shown.
 */
package app.framework.common

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.framework.common.actiondialog.ActionDialogWorker
import app.framework.common.injection.RepositoryProvider
import app.framework.common.view.actiondialog.ActionDialog
import app.framework.common.view.actiondialog.DialogType1
import app.framework.common.view.actiondialog.DialogType2
import app.framework.common.view.actiondialog.DialogType3
import app.framework.common.view.actiondialog.DialogType4
import app.framework.common.view.actiondialog.DialogType5
import app.framework.common.view.actiondialog.DialogType6
import androidx.core.os.bundleOf
import group.deny.app.analytics.AnalyticsHolder
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import domain.ActionDialogData
import model.PageConfig
import model.PageRule

class ActionDialogDelegateFragment : Fragment() {

    val mViewModel: PageController by viewModels { PageController.Factory() }
    val mDisposable by lazy { CompositeDisposable() }

    var page: String = ""

    val _app: MatrixApplication by lazy {
        requireContext().applicationContext as MatrixApplication
    }

    fun handlePage(page: String, actionData: PageConfig) {
        // Nothing happens when the config has no rule for this page.
        actionData.rules[page]?.apply {
            if (needRequest) {
                val controller = mViewModel
                val disposable = controller.repository
                    .getUserActionDialogPageData(page)
                    .doOnSuccess { rules ->
                        controller.pageDataSubject.onNext(BaseActivity.PageData(page, rules))
                    }
                    .subscribe()
                // Kept in the view model's disposables, not mDisposable, so clearing on detach
                // does not cancel this request.
                controller.disposables.add(disposable)
            } else if (page == "APP") {
                tryShowDialog(page, this, "foreground")
            } else {
                tryShowDialog(page, this, "enter")
            }
        }
    }

    fun tryShowDialog(page: String, actionData: PageRule, status: String): Boolean {
        val result = actionData.dialogs[status]?.let {
            // startTime and endTime are in seconds, so they are scaled to milliseconds. Both
            // bounds are strict: with startTime 100 the dialog is eligible only after 100000 ms.
            val show = System.currentTimeMillis() > it.startTime * 1000L && System.currentTimeMillis() < it.endTime * 1000L
            if (show) {
                // blockingFirst holds the calling thread until the stored show time arrives;
                // subscribeOn only moves the repository work to io.
                val pageData = mViewModel.repository.getUserActionDialogPageShowTime(it.id).subscribeOn(Schedulers.io()).blockingFirst()
                when (it.frequency) {
                    // shown only once
                    1 -> {
                        if (pageData.time <= 0) {
                            showDialog(page, it, status)
                            true
                        } else false
                    }
                    // shown again once the interval has passed
                    2 -> {
                        // Example: interval 3600 and a last show 1000 s ago gives 1000000 ≤
                        // 3600000, so the dialog is skipped. A time of 0 or less means never
                        // shown, so it is shown.
                        if (pageData.time > 0 && System.currentTimeMillis() - pageData.time * 1000L <= it.interval * 1000L)
                            false
                        else {
                            showDialog(page, it, status)
                            true
                        }
                    }
                    else -> {
                        // Any frequency other than 1 or 2 never shows a dialog.
                        false
                    }
                }
            } else false
        } ?: false
        // Reports true only for "exit", "exit_from_free", "exit_from_vip" and "exit_from_unlock",
        // so enter and foreground dialogs never make a back press count as handled.
        return result && (status == "exit" || status == "exit_from_free" || status == "exit_from_vip" || status == "exit_from_unlock")
    }

    fun showDialog(page: String, actionData: ActionDialogData, status: String) {
        val activity = requireActivity()
        // Types 1 to 5 take the activity and type 6 takes no argument. Any other type gives null,
        // and no dialog is shown.
        val dialog: ActionDialog? = when (actionData.type) {
            1 -> DialogType1(activity)
            2 -> DialogType2(activity)
            3 -> DialogType3(activity)
            4 -> DialogType4(activity)
            5 -> DialogType5(activity)
            6 -> DialogType6()
            else -> null
        }
        dialog?.setPage(page)
        if (dialog != null) {
            dialog.setOnActionListener(PopupClickListener(status, page, this, 0))
            dialog.setData(actionData)
            dialog.setOnLoginListener(LoginClickListener(this, actionData, dialog))
            if (dialog is DialogFragment) {
                // DialogFragment variants go through childFragmentManager, so they belong to this
                // fragment rather than to the activity.
                dialog.show(childFragmentManager, "DialogType6")
                val eventId = actionData.id.toString()
                AnalyticsHolder.appEventsLogger?.logEvent("event_dialog_show", bundleOf("position" to page, "event_id" to eventId))
            } else {
                dialog.show()
                val eventId = actionData.id.toString()
                AnalyticsHolder.appEventsLogger?.logEvent("event_dialog_show", bundleOf("position" to page, "event_id" to eventId))
            }
        }

        val controller = mViewModel
        val eventId = actionData.id
        // The show time is written on an io thread, and later tryShowDialog calls read it back for
        // the frequency checks.
        val disposable = Completable
            .fromAction { controller.repository.recordPageShowTime(eventId) }
            .subscribeOn(Schedulers.io())
            .subscribe()

        controller.disposables.add(disposable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val pageTubing = mViewModel.pageDataSubject
        // Observed on the main thread because setupRemoteData may create and show dialogs.
        val disposable =
            pageTubing.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setupRemoteData(it)
                }
        mDisposable.add(disposable)
    }

    override fun onDetach() {
        // The subscription is made in onAttach and cleared here, so a retained fragment subscribes
        // again for each new host.
        mDisposable.clear()
        super.onDetach()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance is kept across configuration changes, so onCreate and the config
        // fetch do not run again after rotation.
        retainInstance = true
        page = arguments?.getString("page") ?: ""
        fetchActionConfig(page)
    }

    override fun onDestroy() {
        mDisposable.clear()
        super.onDestroy()
    }

    fun tryShowExitDialog(fromBackPressed: Boolean, fromUnlock: Boolean): Boolean {
        // A back press always uses the "APP" rules. Otherwise the fragment's own page is used, and
        // "reader" is allowed only when fromUnlock is set.
        var tempPage = if (fromBackPressed) "APP" else page
        val actionData = _app.actionConfig
        val rule = actionData?.rules?.get(tempPage)
        return if (tempPage.isNotEmpty() && actionData != null && rule != null && (fromUnlock || tempPage != "reader"))
            tryShowDialog(tempPage, rule, if (!fromUnlock) "exit" else "exit_from_unlock")
        else
            false
    }

    fun fetchActionConfig(page: String) {
        val actionData = _app.actionConfig
        // expireTime is in seconds. The cache is used only while unexpired and only when it
        // belongs to the current user; otherwise the worker fetches it again.
        if (actionData != null && actionData.expireTime * 1000L > System.currentTimeMillis() && actionData.userId == RepositoryProvider.store.userId()) {
            handlePage(page, actionData)
        } else {
            val request = OneTimeWorkRequest.Builder(
                ActionDialogWorker::class.java
            ).build()
            WorkManager.getInstance(requireContext().applicationContext).enqueue(request)
            // Observed with this fragment as lifecycle owner, so the observer goes away when the
            // fragment is destroyed.
            WorkManager.getInstance(requireContext().applicationContext)
                .getWorkInfoByIdLiveData(request.id)
                .observe(this, WorkInfoObserver(this, page))
        }
    }

    @Suppress("UnnecessaryVariable")
    private fun setupRemoteData(it: BaseActivity.PageData) {
        val tempPage = it.page
        val oldAction = _app.actionConfig?.rules
        val old = oldAction?.get(tempPage)
        // needRequest is kept from the old rule, or true if there was none, while the dialog map
        // is replaced by the fetched one. If actionConfig is null, nothing is stored and the next
        // line returns.
        _app.actionConfig?.rules?.set(
            tempPage,
            PageRule(old?.needRequest ?: true, it.rules)
        )
        val rule = _app.actionConfig?.rules?.get(tempPage) ?: return
        if (tempPage == "APP") {
            tryShowDialog(tempPage, rule, "foreground")
        } else {
            tryShowDialog(tempPage, rule, "enter")
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Read by the merged adapters' kind cases (they only load this class). */
        const val DEFAULT_INDEX = 0
    }

}
