/*
 * Shows a short toast with fixed text, using the fragment's context, on each call.
 */
package app.framework.common.ui.library

import toast.ToastUtils

internal class RecyclerViewToast(private val fragment: LibraryFragment) : Function1<Unit, Unit>{
    override fun invoke(unit: Unit) {
        ToastUtils.showToast(fragment.requireContext(), "rv")
    }
}
