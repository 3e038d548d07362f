/*
 * Builds the settings page from the settings_frag layout and wires its rows in onViewCreated.
 * Clear cache, check update, about and logout act directly here, while the other rows get numbered
 * click dispatchers whose handlers are elsewhere. The fragment-scoped SettingsViewModel reports
 * back through three subjects: the cache size text, the update check result, and a refresh that
 * decides again whether the logout row shows. Every subscription goes into one CompositeDisposable
 * that is cleared in onDestroyView, so a recreated view subscribes afresh.
 */
package app.framework.common.ui.settings

import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.bookdetail.BookDetailClickListener
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.bookdetail.SwitchClickListener
import com.meetstory.app.R
import errors.ErrorFormatter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import resource.ResourceState
import toast.ToastUtils

/**
 * The settings page: account, notifications, language, clear cache with its size, check for an
 * update, terms and privacy, about, and sign out. The rows whose handlers the shared click dispatchers
 * hold (notifications, terms, privacy, back) are set up where those dispatchers are; the account row
 * opens the linked accounts as their case does.
 */
class SettingsFragment : Fragment() {

    /**
     * Scoped to this fragment rather than its activity, so it lives as long as the fragment does.
     */
    val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this, SettingsViewModel.Factory()).get(SettingsViewModel::class.java)
    }

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take the next
     * view's subscriptions.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.settings_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout that lacks one of these ids fail at once with a
        // NullPointerException.
        val cacheSize = view.findViewById<TextView>(R.id.settings_cache_size)!!
        val logout = view.findViewById<View>(R.id.settings_logout)!!
        val languages = view.findViewById<RadioGroup>(R.id.settings_language)!!

        // The current language is checked before the listener is set, so only the user's choice switches it.
        (0 until languages.childCount).map { languages.getChildAt(it) as RadioButton }
            .firstOrNull { it.tag == RepositoryProvider.userLocale.language }?.isChecked = true
        // If no button's tag equals the current language code, no button is checked when the
        // listener is attached.
        languages.setOnCheckedChangeListener(RadioCheckListener(this))

        // Clearing runs on the io scheduler. On success a toast shows and the size is requested
        // again, so the row updates through messageSubject; a failure shows nothing.
        view.findViewById<View>(R.id.settings_clear_cache)!!.setOnClickListener {
            disposables.add(
                Single.fromCallable(ClearCacheCallable(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ToastUtils.showToast(requireContext(), getString(R.string.settings_cache_cleared))
                        viewModel.requestCacheSize(requireContext())
                    }, {})
            )
        }
        view.findViewById<View>(R.id.settings_notification)!!.setOnClickListener(ClickDispatcher(this, 22))
        view.findViewById<View>(R.id.settings_terms)!!.setOnClickListener(app.framework.common.ui.bookdetail.ViewClickListener(this, 18))
        view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener(BookDetailClickListener(this, 21))
        view.findViewById<View>(R.id.settings_check_update)!!.setOnClickListener { viewModel.checkUpdate() }
        view.findViewById<View>(R.id.settings_account)!!.setOnClickListener(SwitchClickListener(this, 16))
        view.findViewById<View>(R.id.settings_about)!!.setOnClickListener {
            parentFragmentManager.beginTransaction().replace(android.R.id.content, AboutFragment()).addToBackStack(null).commit()
        }
        // Logout shows only when the view model reports items, and every refreshSubject emission
        // checks this again.
        logout.isVisible = viewModel.hasItems()
        logout.setOnClickListener { viewModel.logout() }
        view.findViewById<View>(R.id.settings_privacy)!!.setOnClickListener(app.framework.common.ui.activitycenter.ActionClickListener(this, 16))

        disposables.add(
            viewModel.messageSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { cacheSize.text = it }
        )
        disposables.add(
            viewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val version = it.data
                    when {
                        // An error takes precedence over any data. Otherwise the update dialog
                        // opens only when updateVersion is 1, and every other case, including
                        // missing data, shows the latest-version toast.
                        it.state is ResourceState.ErrorInfo -> ToastUtils.showToast(requireContext(),
                            ErrorFormatter.formatMessage(requireContext(), it.state.code, it.state.message))
                        version != null && version.updateVersion == 1 ->
                            AppUpdateDialog.newInstance(version).show(childFragmentManager, "AppUpdateDialog")
                        else -> ToastUtils.showToast(requireContext(), getString(R.string.settings_latest_version))
                    }
                }
        )
        disposables.add(
            viewModel.refreshSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { logout.isVisible = viewModel.hasItems() }
        )
        // The size is requested last, after messageSubject is already observed.
        viewModel.requestCacheSize(requireContext())
    }

    override fun onDestroyView() {
        // clear disposes the subscriptions that hold this view's widgets but leaves the container
        // usable for the next view.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
        @JvmField
        var initMarker = 0
    }
}
