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
 * A fragment whose view is the root of the typed binding that inflateBinding makes.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null

    val mBinding: VB
        get() = _binding!!

    val binding: VB
        get() = _binding!!

    val disposables = CompositeDisposable()

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateBinding(inflater, container).also { _binding = it }.root
    }

    /** Keeps the subscription until the view is destroyed. */
    fun Disposable.autoRelease() {
        disposables.add(this)
    }

    /** Runs [runnable] when signed in; otherwise the host activity opens the login page. */
    fun runIfLoggedIn(source: String = "", runnable: () -> Unit) {
        (requireActivity() as BaseActivity).runIfLoggedIn(source = source, runnable = runnable)
    }

    fun runAfterLogin(source: String = "", runnable: () -> Unit) = runIfLoggedIn(source, runnable)

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
        _binding = null
    }
}
