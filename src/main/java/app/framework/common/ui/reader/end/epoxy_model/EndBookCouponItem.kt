/*
 * Binds one coupon offer on a book's end page: the book's cover, name and prize text, plus one
 * button whose label and background both follow the selected flag. Epoxy sets dedicatedData and
 * listener before bind runs. Both are lateinit, so binding a model without either one throws.
 */
package app.framework.common.ui.reader.end.epoxy_model

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.request.RequestOptions
import com.meetstory.app.R
import app.ui.binding.ItemEndBookCouponBinding
import app.model.DedicatedData
import com.jakewharton.rxbinding3.view.clicks
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as CrossFadeOptions
import java.util.concurrent.TimeUnit

@EpoxyModelClass
abstract class EndBookCouponItem: ViewBindingEpoxyModelWithHolder<ItemEndBookCouponBinding>() {
    @EpoxyAttribute
    lateinit var dedicatedData: DedicatedData

    @EpoxyAttribute
    lateinit var listener: () -> Unit

    override fun ItemEndBookCouponBinding.bind() {
        Glide.with(image)
                .load(dedicatedData.book.bookCover)
                .transition(CrossFadeOptions().crossFade())
                .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .into(image)
        title.text = dedicatedData.book.bookName
        // Uses String.format to put prizeValue into the placeholder of the coupon text resource.
        content.text = root.context.getString(R.string.end_book_coupon_content).format(dedicatedData.event.prizeValue)
        // A selected coupon shows the start-reading label and an unselected one shows the claim
        // label. The background below is picked by the same flag, so label and color always agree.
        endCouponButton.text =
            root.context.getString(if (dedicatedData.selected) R.string.detail_start_reading else R.string.claim)
        endCouponButton.setBackgroundResource(if (dedicatedData.selected) R.drawable.end_book_coupon_read_bg else R.drawable.end_book_coupon_claim_bg)

        // Ignores repeated taps within one second.
        endCouponButton.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { listener() }
    }
}
