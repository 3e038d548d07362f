/*
 * Epoxy models for the payment dialog: a title with the top bonus rate, selectable SKU rows, the
 * vertical SKU list and the pay button. Each row reads the values from its builder setters at bind
 * time. SKU rows share bindSku with the page's product rows, and a row counts as selected when its
 * index matches the selected index the caller passes in.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import android.widget.TextView
import app.framework.common.ui.payment.SkuWrapper
import callback.BooleanCallback
import com.meetstory.app.R

/** The title over the dialog's SKUs, with the highest bonus rate. */
class PaymentSkuListTitleDialogItem_ : PaymentTipsModel() {
    private var maxBonusRate = 0

    override fun getDefaultLayout(): Int = R.layout.payment_sku_title_item

    fun maxBonusRate(rate: Int) = apply { maxBonusRate = rate }

    override fun bind(view: View) {
        val bonus = view.findViewById<TextView>(R.id.payment_sku_title_bonus)!!
        // The bonus is hidden at a rate of 0 or below; the text is still set, and the view simply
        // takes no space.
        bonus.visibility = if (maxBonusRate > 0) View.VISIBLE else View.GONE
        bonus.text = view.context.getString(R.string.payment_bonus_up_to, maxBonusRate)
    }
}

/** A SKU of the dialog; the one at the selected index is marked; a click hands on its index. */
class SkuItemModel : PaymentSkuDialogItem() {
    private var index = 0
    private var selectedSku = 0

    override fun getDefaultLayout(): Int = R.layout.payment_sku_item

    override fun id(id: CharSequence?): SkuItemModel = apply { super.id(id) }
    fun index(index: Int) = apply { this.index = index }
    fun selectedSku(selected: Int) = apply { selectedSku = selected }
    fun sku(sku: SkuWrapper) = apply { this.sku = sku }
    /**
     * The wrapper reads index when the click happens, not when the listener is set, so calling
     * index(...) before or after this gives the same result.
     */
    fun onClickListener(listener: (Int) -> Unit) = apply { onSkuClick = BooleanCallback { listener(index) } }

    override fun bind(view: View) {
        sku?.let { bindSku(view, it) }
        // Only the row whose index equals selectedSku is marked, for example index 2 with
        // selectedSku 2. Both default to 0, so with no setters row 0 is marked.
        view.isSelected = index == selectedSku
        view.setOnClickListener(app.framework.common.ui.bookdetail.topfans.ViewClickDispatcher(this, 8))
    }
}

/** The dialog's SKUs, one under another. */
class SkuListModel : PaymentChannelsModel(true) {
    private var selectedIndex = 0

    fun selectedIndex(index: Int) = apply { selectedIndex = index }
}

/** The pay button with the selected SKU's price. */
class PaymentButtonModel : PaymentItemModel() {
    private var sku: SkuWrapper? = null
    private var clickListener: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.payment_button_item

    fun sku(sku: SkuWrapper) = apply { this.sku = sku }
    fun clickListener(listener: () -> Unit) = apply { clickListener = listener }

    override fun bind(view: View) {
        // The price is divided by 100 for display, so 499 is passed as 4.99f. With no SKU set, the
        // currency is empty and the amount is 0.0.
        val product = sku?.product
        (view as TextView).text = view.context.getString(R.string.payment_pay_price, product?.currency.orEmpty(),
            (product?.price ?: 0) / 100f)
        // clickListener is looked up on each click, so a listener set after bind still takes
        // effect.
        view.setOnClickListener { clickListener?.invoke() }
    }
}
