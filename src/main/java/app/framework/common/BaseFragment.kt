package app.framework.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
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
}
