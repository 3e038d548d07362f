package app.framework.common.ui.reader.end.epoxy_model

import s1.ActionClickListener
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding.ItemEndBookGiftShareBinding

@EpoxyModelClass
abstract class EndBookGiftShareItem : ViewBindingEpoxyModelWithHolder<ItemEndBookGiftShareBinding>() {
    @EpoxyAttribute
    lateinit var listener: (Int) -> Unit

    override fun ItemEndBookGiftShareBinding.bind() {
        // Each action sends the end page's click code: the gift 18, the vote 19, the share 20.
        firstAction.setOnClickListener(ActionClickListener(this@EndBookGiftShareItem, 19))
        thirdAction.setOnClickListener { listener.invoke(20) }
        secondAction.setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this@EndBookGiftShareItem, 18))
    }

    // The item's listener, as its gift click (s1/ActionClickListener 19) reads it.
    fun getClickListener(): (Int) -> Unit = listener
}
