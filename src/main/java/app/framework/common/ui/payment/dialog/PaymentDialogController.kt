/*
 * Builds the Epoxy models of the payment dialog from a list of payment channels and a list of
 * SKUs, and tracks which channel and which SKU are selected. Callers pass data through
 * setProducts, updateCurrentChannel and updateCurrentSku. Each of these stores state and requests
 * a rebuild, and buildModels then reads that state to add a channel carousel, a SKU selector and a
 * pay button. Clicks are not handled here; they are forwarded, with an integer key and a value, to
 * the listener set by setOnEpoxyItemClickedListener.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.SkuWrapper
import app.framework.common.ui.payment.epoxy_models.ChannelCarouselModel
import app.framework.common.ui.payment.epoxy_models.PaymentButtonModel
import app.framework.common.ui.payment.epoxy_models.PaymentChannelItem_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuListTitleDialogItem_
import app.framework.common.ui.payment.epoxy_models.SkuItemModel
import app.framework.common.ui.payment.epoxy_models.SkuListModel
import com.airbnb.epoxy.EpoxyController
import com.elritix.domain.model.PurchaseProduct
import app.model.BannerEvents
import app.model.PaymentChannel

class PaymentDialogController : EpoxyController() {

    /**
     * Index into skus of the selected SKU. setProducts and updateCurrentChannel set it to 0 or to
     * the position computeSelectPos picks, while updateCurrentSku stores the given value as is.
     */
    private var currentSelectedSku = 0
    /**
     * Matched against each channel's channelName to mark the selected carousel item; it stays null
     * until updateCurrentChannel runs, so no item shows as selected.
     */
    private var currentSelectedChannel: String? = null
    private var skus: List<SkuWrapper> = emptyList()
    private var paymentChannels: List<PaymentChannel>? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private var act:BannerEvents?=null
    override fun buildModels() {
        // Nothing is built, not even the pay button, until both lists hold at least one entry.
        if (skus.isNullOrEmpty()) {
            return
        }

        if (paymentChannels.isNullOrEmpty()) return

        // The channel title and carousel appear only when there are two or more channels.
        if (paymentChannels!!.size >= 2) {
            PaymentChannelTitleItem_()
                .apply {
                    reset()
                    isSingle(paymentChannels!!.size == 1)
                }
                .also { add(it) }

            ChannelCarouselModel()
                .id("carouselNoSnap")
                .noPadding()
                .itemDecoration(ChannelSpacingDecoration(paymentChannels!!))
                .models(paymentChannels!!.map { channel ->
                    PaymentChannelItem_()
                        .id("paymentChannelItem ${channel.channelName}")
                        .channel(channel)
                        .let { item ->
                            if (skus.size == 1 && skus[0].product.type == PurchaseProduct.ProductType.FUELBAG) {
                                item.spanSize(4)
                            } else {
                                item
                            }
                        }
                        .selected(currentSelectedChannel == channel.channelName)
                        .isSingle(paymentChannels!!.size == 1)
                        .clickListener {
                            onItemClicked(15, it)
                        }
                }
                )
                .also { add(it) }
        }

        if (skus.size > 1) { // 超过1个时才有选择器
            PaymentSkuListTitleDialogItem_()
                .apply {
                    reset()
                    // The header gets the highest bonusRate among the SKUs, floored at 0, so rates
                    // of -5 and 3 give 3 and all-negative rates give 0.
                    maxBonusRate(maxOf(skus.maxOf { it.product.bonusRate }, 0))
                }
                .also { add(it) }

            SkuListModel()
                .apply {
                    reset()
                    selectedIndex(currentSelectedSku)
                    // Item ids include the selected channel, so switching channel gives every SKU
                    // item a new id.
                    models(skus.mapIndexed { index, skuWrapper ->
                        SkuItemModel()
                            .id("paymentSkuItem ${skuWrapper.product.id} $currentSelectedChannel")
                            .index(index)
                            .selectedSku(currentSelectedSku)
                            .sku(skuWrapper)
                            .onClickListener {
                                epoxyOnItemClickListener?.onClick(32, it, null, null)
                            }
                    })
                }
                .also { add(it) }
        }

        // 充值按钮
        PaymentButtonModel()
            .apply {
                reset()
                // The pay button always shows skus[currentSelectedSku], which is why the selection
                // index must stay within skus.
                sku(
                    skus[currentSelectedSku]
                )
            }
            .clickListener {
                // The index is read when the click happens, not when the model was built, and the
                // SkuWrapper is forwarded with key 13.
                onItemClicked(13, skus[currentSelectedSku])
            }
            .also { add(it) }
    }

    fun setProducts(channels: List<PaymentChannel>, list: List<SkuWrapper>) {
        skus = list
        paymentChannels = channels
        // The old selection is kept if it still fits the new list, but computeSelectPos below may
        // replace it with a discounted or default SKU.
        if (currentSelectedSku !in skus.indices) {
            currentSelectedSku = 0
        }
        computeSelectPos()
        requestModelBuild()
    }

    fun updateCurrentChannel(channel: String) {
        currentSelectedChannel = channel
        // The selection falls back to 0 before computeSelectPos, so if no SKU is discounted or
        // default, the first one is chosen.
        currentSelectedSku = 0
        computeSelectPos()

        requestModelBuild()
    }

    fun updateCurrentSku(currentSelectedSku: Int) {
        this.currentSelectedSku = currentSelectedSku

        requestModelBuild()
    }

    // Prefer the sku with the smallest positive discount rank, otherwise the default one.
    private fun computeSelectPos() {
        // Non-positive ranks map to Int.MAX_VALUE so they lose to any positive rank; with ranks
        // [0, 3, 1] the SKU at index 2 wins.
        val discountSku = skus.minByOrNull { if (it.product.discountRank <= 0) Int.MAX_VALUE else it.product.discountRank }
        // If every rank is 0 or below, minByOrNull still returns one of those SKUs, so the rank is
        // checked again here and pos becomes -1.
        var pos = if (discountSku?.product?.discountRank ?: 0 > 0) {
            skus.indexOf(discountSku)
        } else {
            -1
        }
        if (pos < 0) {
            // With no default SKU, find gives null and indexOf gives -1, so the range check below
            // leaves currentSelectedSku unchanged.
            pos = skus.indexOf(skus.find { it.product.isDefault })
        }
        if (pos in skus.indices) {
            currentSelectedSku = pos
        }
    }

    private fun onItemClicked(key: Int, value: Any? = null, extraKey: String? = null) {
        epoxyOnItemClickListener?.onClick(key, value, extraKey, null)
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }
}
