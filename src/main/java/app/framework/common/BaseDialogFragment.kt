package app.framework.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * A dialog whose view is the root of the binding that createBinding makes. Once the view exists,
 * ensureViewAndClicks and ensureSubscribe set it up; the subscriptions in disposables and the
 * binding end with the view.
 */
abstract class BaseDialogFragment : DialogFragment() {

    var viewBinding: ViewBinding? = null

    val disposables = CompositeDisposable()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    open fun ensureViewAndClicks() {}

    open fun ensureSubscribe() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ensureViewAndClicks()
        ensureSubscribe()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
        viewBinding = null
    }
}
