package app.framework.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import io.reactivex.disposables.CompositeDisposable

/**
 * A dialog whose view is the root of the binding that its binding hook makes (createBinding,
 * onCreateBinding or createViewBinding: one hook under the names its dialogs use). Once the view
 * exists, bindViews, ensureViewAndClicks and ensureSubscribe set it up; the subscriptions in
 * disposables and the binding end with the view.
 */
abstract class BaseDialogFragment : DialogFragment() {
    /** Closes the dialog (allowing state loss when [allowStateLoss]). */
    fun y(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }


    var viewBinding: ViewBinding? = null

    open val binding: ViewBinding?
        get() = viewBinding

    open val mBinding: ViewBinding?
        get() = viewBinding

    open val disposables = CompositeDisposable()

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        onCreateBinding(inflater, container)

    open fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        createViewBinding(inflater, container)

    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        throw IllegalStateException("${javaClass.simpleName} makes no binding")

    open fun bindViews() {}

    open fun ensureViewAndClicks() {}

    open fun ensureSubscribe() {}

    open fun initViews() {}

    open fun releaseBinding() {}

    /** Closes the dialog; allowStateLoss closes it even after the host saved its state. */
    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /** Runs [action] when signed in; else only the login page opens (with [source] as its source page). */
    fun launch(requestCode: Int? = null, source: String? = null, action: () -> Unit) {
        if (RepositoryProvider.hasStoreItems()) {
            action()
        } else {
            startActivity(Intent(requireContext(), LoginActivity::class.java).putExtra("source_page", source ?: ""))
        }
    }

    /** Shows this dialog in [manager] under [tag]. */
    fun showDialog(manager: FragmentManager, tag: String?) {
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        initViews()
        ensureViewAndClicks()
        ensureSubscribe()
    }

    override fun onDestroyView() {
        disposables.clear()
        releaseBinding()
        super.onDestroyView()
        viewBinding = null
    }
}
