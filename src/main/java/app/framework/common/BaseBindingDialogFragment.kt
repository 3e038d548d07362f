package app.framework.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * A dialog whose view is the root of the typed binding that inflateBinding makes; clearBinding
 * runs when the view goes.
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {

    private var _binding: VB? = null

    val binding: VB
        get() = _binding!!

    val disposables = CompositeDisposable()

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun clearBinding() {}

    /** Runs [action] while the dialog is still added to its host; a late call does nothing. */
    fun runAction(action: () -> Unit) {
        if (isAdded) action()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(inflater, container).also { _binding = it }.root

    override fun onDestroyView() {
        disposables.clear()
        clearBinding()
        super.onDestroyView()
        _binding = null
    }
}
