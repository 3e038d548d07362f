/*
 * Lets a Recommend reach the dialog only when its data list has at least one book.
 */
package app.framework.common.ui.library

import app.model.Recommend

object RecommendDialogFilter : (Recommend) -> Boolean {

    override fun invoke(params: Recommend): Boolean {
        return params.data.isNotEmpty()
    }
}
