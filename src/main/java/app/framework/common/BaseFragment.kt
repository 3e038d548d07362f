package app.framework.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A fragment whose view is the root of the binding that createViewBinding makes. The binding and
 * the subscriptions in compositeDisposable live from onCreateView to onDestroyView.
 */
abstract class BaseFragment : Fragment() {

    var mBinding: ViewBinding? = null

    open val binding: ViewBinding
        get() = mBinding!!

    val compositeDisposable = CompositeDisposable()

    /** The request code of the page opened for a result, -1 while none is pending. */
    @JvmField
    var requestCode = -1

    @Suppress("UNCHECKED_CAST")
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this) as ActivityResultCallback<ActivityResult>
    )

    /** Runs [action] when signed in; else opens the login page, whose result comes back under [requestCode]. */
    fun runIfLoggedIn(requestCode: Int = -1, expectedScreen: String = "", action: () -> Unit) {
        if (RepositoryProvider.hasStoreItems()) {
            action()
        } else {
            this.requestCode = requestCode
            resultLauncher.launch(Intent(requireContext(), LoginActivity::class.java).putExtra("source_page", expectedScreen))
        }
    }

    /** A result of the page opened by runIfLoggedIn, handed to onActivityResult. */
    @Suppress("DEPRECATION")
    open fun handleActivityResult(requestCode: Int, resultCode: Int) {
        onActivityResult(requestCode, resultCode, null)
    }

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createViewBinding(inflater, container).also { mBinding = it }.root
    }

    fun bindDisposable(block: () -> Disposable) {
        compositeDisposable.add(block())
    }

    /** Runs [runnable] when signed in; otherwise the host activity opens the login page. */
    fun runIfLoggedIn(source: String = "", runnable: () -> Unit) {
        (requireActivity() as BaseActivity).runIfLoggedIn(source = source, runnable = runnable)
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
        mBinding = null
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The sign-in gate in its default-argument form: [action] runs when signed in, else login opens for [requestCode]. */
        @JvmStatic
        fun checkLogin(fragment: Fragment, requestCode: Int, source: String?, action: () -> Unit, mask: Int, marker: Any?) =
            fragment.runWithLogin(requestCode, action)
    }
}
