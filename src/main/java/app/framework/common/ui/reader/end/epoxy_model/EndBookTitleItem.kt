/*
 * Epoxy model for the end page's title row. Its bind sets nothing, so the layout shows as
 * inflated.
 */
package app.framework.common.ui.reader.end.epoxy_model

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding.EndBookTitleBinding

@EpoxyModelClass
abstract class EndBookTitleItem : ViewBindingEpoxyModelWithHolder<EndBookTitleBinding>() {
    override fun EndBookTitleBinding.bind() {
    }
}
