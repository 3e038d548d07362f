package app.framework.common.ui.reader.end.epoxy_model

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding.ItemEndBookGiftShareBinding

@EpoxyModelClass
abstract class EndBookGiftShareItem : ViewBindingEpoxyModelWithHolder<ItemEndBookGiftShareBinding>() {
    @EpoxyAttribute
    lateinit var listener: (Int) -> Unit

    override fun ItemEndBookGiftShareBinding.bind() {
        // Each action sends a fixed code: first sends 1, third sends 0, second sends -1. The
        // listener gets these codes, not view positions.
        firstAction.setOnClickListener { listener.invoke(1) }
        thirdAction.setOnClickListener { listener.invoke(0) }
        secondAction.setOnClickListener { listener.invoke(-1) }
    }
}
