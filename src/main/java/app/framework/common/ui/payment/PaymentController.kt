/*
 * Builds the payment page's Epoxy models from the SKUs, payment channels and optional banner that
 * the setters store, and rebuilds whenever one of them changes. Each build adds, in order, the
 * first banner operation, then a channel title and a horizontal carousel of channels when there
 * are at least two, then a SKU title with the top bonus, one row per SKU and a footer. Banner,
 * channel and SKU clicks all go through onItemClicked to the single registered
 * EpoxyOnItemClickListener, tagged with a numeric click type. Banner visibility and the SKU limit
 * callback go to their own listeners.
 */
package app.framework.common.ui.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.epoxy_models.BannerModel_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelItem_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleItem_
import app.framework.common.ui.payment.epoxy_models.PaymentFooterModel_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuListTitleItem_
import app.framework.common.ui.payment.epoxy_models.SkuItemModel_
import carousel.PaymentCarouselNoSnapModelBuilder
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.bumptech.glide.AppHelpers
import com.meetstory.app.R
import app.model.BannerEvents
import app.model.PaymentChannel

class PaymentController : EpoxyController() {
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    /**
     * Set from outside through setOnBannerItemVisibleChangeListener; while it is null, banner
     * visibility is not reported.
     */
    private var bannerItemVisibleChangeListener: ((type: String, id: String, popPosition: String, visible: Boolean,eventId:String,groupId:String) -> Unit)? =
        null

    private var paymentChannels: List<PaymentChannel>? = null

    private var skus: List<SkuWrapper>? = null
    /**
     * Compared with each channel's channelName to mark the selected item, and also built into
     * every SKU row's id.
     */
    private var currentSelectedChannel: String? = null
    private var act: BannerEvents? = null

    var limitFinishListener: (() -> Unit)? = null
    /**
     * Every model takes two spans except the SKU rows, which take one through spanSize1.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 2 }
    private val spanSize1 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    private fun onBannerVisibleChangeListener(
        type: String,
        id: String,
        popPosition: String,
        visible: Boolean,eventId:String,groupId:String
    ) {
        bannerItemVisibleChangeListener?.invoke(type, id, popPosition, visible,eventId,groupId)
    }

    override fun buildModels() {
        // Without both SKUs and channels no models are added, so Epoxy shows an empty list and any
        // rows from an earlier build are removed.
        if (skus == null || skus?.isEmpty() == true || paymentChannels == null || paymentChannels?.isEmpty() == true) {
            return
        }
        skus?.let { skuList ->
            act?.takeIf { it.operations.isNotEmpty() }?.let { bannerEvents ->
                val banner = bannerEvents.operations[0]
                BannerModel_().apply {
                    assignId()
                    operation(banner)
                    clickListener {
                        onItemClicked(14, banner)
                    }
                    visibleChangeListener { visible ->
                        onBannerVisibleChangeListener(
                            "2", banner.id.toString(), banner.popPosition.toString(), visible,banner.eventId,banner.groupId.toString()
                        )
                    }
                    spanSizeOverride(defaultSpanSize)
                    add(this)
                }
            }
            paymentChannels?.let { channels ->
                if (channels.size >= 2) {
                    PaymentChannelTitleItem_().apply {
                        assignId()
                        singleChannel(channels.size == 1)
                        spanSizeOverride(defaultSpanSize);
                    }.also {
                        add(it)
                    }
                    // The channel carousel is wrapped in a group that uses the
                    // nested_scroll_host_group layout instead of being added on its own.
                    GroupModel_().apply {
                        id("paymentChannelsList")
                        layout(R.layout.nested_scroll_host_group)
                        val carouselBuilder = PaymentCarouselNoSnapModelBuilder()
                        carouselBuilder.apply {
                            carouselModel.assignId()
                            carouselModel.applyDefaultPadding()
                            carouselModel.spanSizeOverride(this@PaymentController.defaultSpanSize)
                            carouselModel.itemDecoration(object : RecyclerView.ItemDecoration() {
                                override fun getItemOffsets(
                                    outRect: Rect,
                                    view: View,
                                    parent: RecyclerView,
                                    state: RecyclerView.State
                                ) {
                                    super.getItemOffsets(outRect, view, parent, state)
                                    val position = parent.getChildAdapterPosition(view)
                                    // Spacing example: with three channels, position 0 gets 24 dp
                                    // on the left, positions 1 and 2 get 14 dp, and position 2
                                    // also gets 20 dp on the right as the last item.
                                    if (position == 0) {
                                        outRect.left = AppHelpers.dpToPx(24)
                                    } else {
                                        outRect.left = AppHelpers.dpToPx(14)
                                    }
                                    if (position == (channels.size - 1)) {
                                        outRect.right = AppHelpers.dpToPx(20)
                                    }
                                }
                            })
                            channels.forEachIndexed { index, paymentChannel ->
                                val title = paymentChannel.channelName
                                PaymentChannelItem_().apply {
                                    // The index is part of the id so that channels with the same
                                    // name still get distinct Epoxy ids.
                                    id("paymentChannelItem $title $index")
                                    channel(paymentChannel)
                                    selected(this@PaymentController.currentSelectedChannel == title)
                                    singleChannel(channels.size == 1)
                                    clickListener { paymentItem ->
                                        this@PaymentController.onItemClicked(15, paymentItem)
                                    }
                                }.also {
                                    add(it)
                                }
                            }
                        }
                        add(carouselBuilder.carouselModel)
                    }.also {
                        add(it)
                    }
                }
            }
            PaymentSkuListTitleItem_().apply {
               assignId()
               spanSizeOverride(defaultSpanSize)
               // The title shows the highest bonus value among the SKUs, together with that SKU's flag.
               var bonusShown = false
               var totalInitValue = 0
               // Strict greater-than keeps the first SKU on a tie: for bonus values 0, 50, 50 and
               // 30 the title shows 50 with the flag of the first SKU holding 50. If no value
               // exceeds 0, it shows 0 with showBonus false.
               skuList.forEach {
                   if (it.product.bonusValue > totalInitValue) {
                       bonusShown = it.product.hasBonus
                       totalInitValue = it.product.bonusValue
                   }
               }
               showBonus(bonusShown)
               bonusValue(totalInitValue)
            }.also {
                add(it)
            }
            skuList.forEachIndexed { index, skuWrapper ->
                val title = skuWrapper.product.id
                SkuItemModel_().apply {

                    // Because the selected channel is part of the id, a channel change gives every
                    // SKU row a new id, so Epoxy replaces those rows rather than updating them in
                    // place.
                    id("paymentSkuItem $title $currentSelectedChannel")
                    sku(skuWrapper)
                    position(index)
                    clickListener {
                        onItemClicked(13, skuWrapper)
                    }
                    // Whatever the SKU model reports through this callback is passed on to
                    // limitFinishListener, if one is set.
                    limitFinishCallback {
                        limitFinishListener?.invoke()
                    }
                    spanSizeOverride(spanSize1)
                }.also {
                    add(it)
                }
            }
            PaymentFooterModel_().apply {
                assignId()
                spanSizeOverride(defaultSpanSize)
            }.also {
                add(it)
            }
        }
    }

    fun setActBanner(act: BannerEvents) {
        this.act = act
        // Before setProducts has run, a rebuild would add nothing, so the banner is only stored
        // and appears on the first build after products arrive.
        if (skus == null) {
            return
        }
        requestModelBuild()
    }

    /**
     * One rebuild covers both lists. An empty list in either one leaves the page with no models at
     * all.
     */
    fun setProducts(channels: List<PaymentChannel>, list: List<SkuWrapper>) {
        this.skus = list
        paymentChannels = channels
        requestModelBuild()
    }

    fun updateCurrentChannel(channel: String) {
        this.currentSelectedChannel = channel
        requestModelBuild()
    }

    /**
     * Does nothing until setOnEpoxyItemClickedListener has set a listener; the fourth argument is
     * always passed as null.
     */
    fun onItemClicked(clickType: Int, item: Any? = null, extra: String? = null) {
        epoxyOnItemClickListener?.onClick(clickType, item, extra, null)
    }

    fun setOnBannerItemVisibleChangeListener(
        bannerItemVisibleChangeListener: ((type: String, id: String, popPosition: String, visible: Boolean, eventId: String, groupId: String) -> Unit)?
    ) {
        this.bannerItemVisibleChangeListener = bannerItemVisibleChangeListener
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }
}
