/*
 * Lets a Recommend reach the shelf's empty-state list only when its data list is not empty.
 */
package app.framework.common.ui.library

import app.model.Recommend

object RecommendListFilter : (Recommend) -> Boolean {

    override fun invoke(params: Recommend): Boolean {
        return params.data.isNotEmpty()
    }
}
