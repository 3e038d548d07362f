package app.framework.common.ui.settings.email

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment

/** The base of the e-mail pages: the page's binding comes from createBinding. */
abstract class EmailBaseFragment : BaseFragment() {

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        createBinding(inflater, container)
}
