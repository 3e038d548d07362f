/*
 * Keeps two integer values from an UpToViewModel in step on the main thread and calls the
 * subclass's abstract hooks when either one changes. The view model is created lazily from the
 * fragment's payment platform list and upToValue, and its subjects are subscribed in onAttach.
 */
package app.framework.common.ui.payment

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment as BaseFragment
import kotlin.properties.Delegates

abstract class UpToFragment<VB : androidx.viewbinding.ViewBinding> constructor(val upToValue: Int = 3) :
    BaseFragment<VB>() {

    /**
     * Starts at 0 and calls onUpToValueChanged only on a real change, so an emission of 0 or of
     * the current value triggers nothing.
     */
    private var mUpToValue by Delegates.observable(0) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            onUpToValueChanged()
        }
    }

    private var mDownloadValue by Delegates.observable(0) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            onDownloadValueChanged()
        }
    }


    abstract fun onUpToValueChanged()
    abstract fun onDownloadValueChanged()


    private val viewModel: UpToViewModel by lazy {
        ViewModelProvider(
            this,
            UpToViewModel.UpToViewModelFactory(platforms, upToValue)
        )[UpToViewModel::class.java]
    }
    val platforms: List<String> by lazy {
        // requireContext here means this chain of lazy values must first run after attach;
        // onAttach triggers it only after super.onAttach.
        val availability = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        // Drop Google Play when it is unavailable on the device and other platforms remain.
        com.facebook.internal.PaymentPlatforms.names.toMutableList()
            .apply {
                // Example: with names googleplay and one other, a result other than 0
                // (ConnectionResult.SUCCESS) leaves only the other; a list holding just googleplay
                // is kept.
                if (size != 1 && availability != 0) {
                    remove("googleplay")
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Subscriptions go into the base class's disposables. hide() stops subscribers from
        // casting back to the subjects, and the hooks run on the main thread.
        disposables.addAll(
            viewModel.upToSubject.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    mUpToValue = it
                },
            viewModel.downloadSubject.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // Only the second element of each download pair is kept.
                    mDownloadValue = it.second
                }
        )
    }



    // The class's delegated properties, as the merged adapters read them (BookDetailCallbackAdapter, BookDetailMultiAdapter).
    companion object {
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<@JvmSuppressWildcards Any>> =
            arrayOf(UpToFragment<*>::mUpToValue, UpToFragment<*>::mDownloadValue)
    }
}
