/*
 * Epoxy models for the payment page: the activity banner, the channel title and channel cells, the
 * SKU title, product rows and the footer. Each model keeps the values from its builder setters and
 * writes them into its layout's views in bind. Clicks go to listeners the caller sets, either
 * directly or through shared click classes that are handed the model. bindSku formats a product's
 * coins, bonus and price for both the page and the dialog product rows.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import android.widget.TextView
import app.framework.common.ui.payment.SkuWrapper
import app.model.ActOperation
import app.model.PaymentChannel
import com.elritix.domain.model.PurchaseProduct
import com.airbnb.epoxy.VisibilityState
import com.meetstory.app.R

/** The page's banner: the act's title; a click and its showing go to the listeners. */
class BannerModel_ : PaymentBanner() {
    private var operation: ActOperation? = null
    private var visibleChangeListener: ((Boolean) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.payment_banner_item

    fun operation(operation: ActOperation) = apply { this.operation = operation }
    fun clickListener(listener: () -> Unit) = apply { onBannerClick = listener }
    fun visibleChangeListener(listener: (Boolean) -> Unit) = apply { visibleChangeListener = listener }

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.payment_banner_title)!!.text = operation?.title
        view.setOnClickListener(app.framework.common.ui.activitycenter.ActionClickListener(this, 11))
    }

    /**
     * Epoxy calls this only when visibility tracking is on for the list. VISIBLE reports true and
     * INVISIBLE reports false; every other state, such as partly or fully visible, is ignored.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        when (visibilityState) {
            VisibilityState.VISIBLE -> visibleChangeListener?.invoke(true)
            VisibilityState.INVISIBLE -> visibleChangeListener?.invoke(false)
        }
    }
}

/** "Payment method" over the channels; a single channel shows no title. */
class PaymentChannelTitleItem_ : PaymentChannelModel() {
    private var single = false

    override fun getDefaultLayout(): Int = R.layout.payment_channel_title_item

    fun singleChannel(single: Boolean) = apply { this.single = single }
    /**
     * Same as singleChannel; both names set the one flag.
     */
    fun isSingle(single: Boolean) = singleChannel(single)

    override fun bind(view: View) {
        // GONE rather than INVISIBLE, so the hidden title takes no space.
        view.visibility = if (single) View.GONE else View.VISIBLE
    }
}

/** A payment channel by its name; a click hands on the channel's name. */
open class PaymentChannelItem : PaymentItemModel() {
    /**
     * channel(...) must be called before bind, or reading channelName throws
     * UninitializedPropertyAccessException.
     */
    lateinit var channel: PaymentChannel
    protected var selected = false
    protected var single = false
    private var span = 1
    protected var clickListener: ((String) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.payment_channel_item

    /**
     * The grid asks each item for its span. It defaults to 1, and spanSize(...) changes it; with 2
     * total spans, spanSize(2) fills a whole row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = span

    override fun bind(view: View) {
        val name = channel.channelName
        (view as TextView).text = name
        // A lone channel is drawn as selected even when selected is false.
        view.isSelected = selected || single
        // The name is captured at bind time, while clickListener is looked up on each click.
        view.setOnClickListener { clickListener?.invoke(name) }
    }

    protected fun setSpan(span: Int) {
        this.span = span
    }

    // The tap's listener as the merged dispatcher (epoxy_models/DispatchingClickListener 11) calls it.
    val listener: (String) -> Unit get() = { clickListener?.invoke(it) }
}

/**
 * Builder setters for PaymentChannelItem; each returns the model so the calls chain.
 */
class PaymentChannelItem_ : PaymentChannelItem() {
    override fun id(id: CharSequence?): PaymentChannelItem_ = apply { super.id(id) }
    fun channel(channel: PaymentChannel) = apply { this.channel = channel }
    fun selected(selected: Boolean) = apply { this.selected = selected }
    fun singleChannel(single: Boolean) = apply { this.single = single }
    fun isSingle(single: Boolean) = singleChannel(single)
    fun spanSize(span: Int) = apply { setSpan(span) }
    fun clickListener(listener: (String) -> Unit) = apply { clickListener = listener }
}

/** The title over the SKUs, with the highest bonus when one is offered. */
class PaymentSkuListTitleItem_ : PaymentTierModel() {
    private var showBonus = false
    private var bonusValue = 0

    override fun getDefaultLayout(): Int = R.layout.payment_sku_title_item

    fun showBonus(show: Boolean) = apply { showBonus = show }
    fun bonusValue(value: Int) = apply { bonusValue = value }

    override fun bind(view: View) {
        val bonus = view.findViewById<TextView>(R.id.payment_sku_title_bonus)!!
        // Visibility follows showBonus alone, not bonusValue.
        bonus.visibility = if (showBonus) View.VISIBLE else View.GONE
        bonus.text = view.context.getString(R.string.payment_bonus_up_to, bonusValue)
    }
}

/** A product: its coins, bonus and price (the store's, else the server's). */
class SkuItemModel_ : PaymentSkuItem() {
    private var sku: SkuWrapper? = null
    private var limitFinishCallback: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.payment_sku_item

    fun sku(sku: SkuWrapper) = apply { this.sku = sku }
    /**
     * The row's place in the list goes into the inherited index field.
     */
    fun position(position: Int) = apply { index = position }
    /**
     * The product passed to the click is dropped, because the caller's listener takes no argument.
     */
    fun clickListener(listener: () -> Unit) = apply { clickListener = { listener() } }
    fun limitFinishCallback(callback: () -> Unit) = apply { limitFinishCallback = callback }

    /**
     * Throws NullPointerException if sku(...) was never called.
     */
    override fun getProduct(): PurchaseProduct = sku!!.product

    override fun bind(view: View) {
        sku?.let { bindSku(view, it) }
        view.setOnClickListener(s1.ActionClickListener(this, 18))
    }
}

/** Binds a product row's coins, bonus and price. */
internal fun bindSku(view: View, sku: SkuWrapper) {
    val product = sku.product
    val context = view.context
    // Each view is looked up with !!, so the layout must hold all three ids or binding throws.
    view.findViewById<TextView>(R.id.payment_sku_coins)!!.text = context.getString(R.string.payment_sku_coins, product.coins)
    view.findViewById<TextView>(R.id.payment_sku_bonus)!!.apply {
        // Hidden at a bonus of 0 or below; the text is set either way.
        visibility = if (product.bonusPercent > 0) View.VISIBLE else View.GONE
        text = context.getString(R.string.payment_bonus_up_to, product.bonusPercent)
    }
    // The price is divided by 100 and shown as a float with the currency, so 1999 is passed as
    // 19.99f.
    view.findViewById<TextView>(R.id.payment_sku_price)!!.text =
        context.getString(R.string.payment_sku_price, product.currency, product.price / 100f)
}

/** The notes under the products. */
class PaymentFooterModel_ : PaymentActionModel() {
    /**
     * With no bind override, only the layout's own content shows.
     */
    override fun getDefaultLayout(): Int = R.layout.payment_footer_item
}
