package app.framework.common.typed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * The typed generation of the app's dialog base: the dialog's view is the root of the binding that
 * inflateBinding makes (or createBinding, the hook's other name); initViews sets the view up once it
 * exists; the binding and the subscriptions in mDisposables end with the view.
 */
abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {

    private var viewBinding: T? = null

    val mBinding: T
        get() = viewBinding!!

    val binding: T
        get() = mBinding

    val mDisposables = CompositeDisposable()

    open fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): T = createBinding(inflater, group)!!

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T? = null

    open fun initViews() {}

    open fun onBindingCleared() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(inflater, container).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        mDisposables.clear()
        super.onDestroyView()
        onBindingCleared()
        viewBinding = null
    }
}
