/*
 * Binds one cover tile in the end page's top row of recommendations, highlights the selected book,
 * and reports taps through listener. The tile reads selected only during bind, so a change in
 * selection appears only after the model is bound again.
 */
package app.framework.common.ui.reader.end.epoxy_model

import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.request.RequestOptions
import com.meetstory.app.R
import app.ui.binding.ItemEndBookRecommendTopBinding
import app.model.EndPageBook
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as CrossFadeOptions

@EpoxyModelClass
abstract class EndBookRecommendTopItem : ViewBindingEpoxyModelWithHolder<ItemEndBookRecommendTopBinding>() {
    @EpoxyAttribute
    lateinit var endPageBook: EndPageBook

    @EpoxyAttribute
    lateinit var listener: () -> Unit

    override fun ItemEndBookRecommendTopBinding.bind() {
        Glide.with(bookCover)
                .load(endPageBook.cover?.vert)
                .transition(CrossFadeOptions.withCrossFade())
                .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .into(bookCover)
        // A selected tile is raised to elevation 10 and filled with the accent color. Every other
        // tile is flat and white.
        coverCard.cardElevation = if (endPageBook.selected) 10f else 0f
        coverCard.setCardBackgroundColor(if (endPageBook.selected) ContextCompat.getColor(coverCard.context, R.color.colorAccent) else ContextCompat.getColor(coverCard.context, R.color.white))

        // The whole tile is the tap target. The listener takes no argument, so each model carries
        // its own callback for its book.
        root.setOnClickListener {
            listener()
        }
    }
}
