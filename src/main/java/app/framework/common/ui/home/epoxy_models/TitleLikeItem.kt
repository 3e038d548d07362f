/*
 * A base title model that writes its title property into the layout's title view; subclasses
 * supply the layout and set the title.
 */
package app.framework.common.ui.home.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import databinding.HomeTitleItemBinding

/** The title of a home section. */
abstract class TitleLikeItem : ViewBindingEpoxyModelWithHolder<HomeTitleItemBinding>() {

    var title: String = ""

    override fun HomeTitleItemBinding.bind() {
        this.title.text = this@TitleLikeItem.title
    }
}
