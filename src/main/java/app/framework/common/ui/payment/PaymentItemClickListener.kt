/*
 * Routes each click by its action code. Code 13 works on a SkuWrapper: it starts an order request
 * whose Result goes to the view model's orderResult subject, then logs a product click. Code 14
 * works on an ActOperation banner: it tries to navigate to the banner's url and either logs the
 * click or opens the login screen. Code 15 works on a channel name and switches the view model to
 * the matching channel. Any other code, or a model of another type, is ignored.
 */
package app.framework.common.ui.payment

import android.content.Intent
import androidx.core.os.bundleOf
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.login.LoginActivity
import com.meetstory.app.R
import app.model.ActOperation
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.EventLogger
import navigation.LoginChecker
import toast.ToastUtils

/**
 * Handles clicks on the epoxy items of the payment page. Held by PaymentFragment.
 */
class PaymentItemClickListener(private val fragment: PaymentFragment) : EpoxyOnItemClickListener {
    override fun onClick(action: Int, model: Any?, tag: String?, data: ItemSensorData?) {
        when (action) {
            13 -> {
                if (model is SkuWrapper) {
                    model.product?.let { goods ->
                        val skuItem = model.sku
                        val goodsId = goods.id
                        val source = fragment.currPlatform
                        // With no goods id no order is created, but currentProduct is still set
                        // and the click is still logged below.
                        if (goodsId == null) {
                            ToastUtils.showToast(
                                fragment.requireContext(),
                                fragment.getString(R.string.text_create_order_failed)
                            )
                        } else {
                            // PaymentLoadingDialog reads message in onStart, so the text has to be
                            // set before show for it to appear.
                            fragment.loadingDialog.apply { message = fragment.getString(R.string.dialog_text_creating_order) }
                                .show()
                            // Stores the SkuItem, which may be null, under the goods id before the
                            // request starts; clicking the same product again overwrites the
                            // entry.
                            fragment.pendingSkus[goodsId] = skuItem
                            val viewModel = fragment.viewModel
                            val channel = fragment.currentChannel
                            // The fixed 1 is sent as is, and a missing channel sends empty strings
                            // for payment type and channel name. onErrorReturn turns an error into
                            // Result.failure, so orderResult receives both outcomes and the
                            // subscription never ends in error.
                            val disposable = viewModel.repository.createOrder(
                                goodsId,
                                source,
                                1,
                                viewModel.type,
                                channel?.paymentType ?: "",
                                channel?.channelName ?: ""
                            )
                                .map { Result.success(it) }
                                .onErrorReturn { Result.failure(it) }
                                .doOnSuccess { viewModel.orderResult.onNext(it) }
                                .subscribe()
                            // Adding the disposable to the view model's set ties the request to
                            // that set's disposal.
                            viewModel.disposables.add(disposable)
                        }
                        // Runs whether or not an order was started.
                        fragment.currentProduct = goods
                        // Coins and vouchers are parsed from strings, and anything unparsable
                        // counts as 0. The price is divided by 100f, so a price of 499 is logged
                        // as 4.99.
                        EventLogger.logProductClick(
                            goods.coins.toIntOrNull() ?: 0,
                            goods.price / 100f,
                            goods.vouchers.toIntOrNull() ?: 0,
                            goods.id,
                            "1",
                            fragment.sourcePage,
                            fragment.currPlatform,
                            null,
                            null,
                            null
                        )
                    }
                }
            }
            14 -> {
                if (model is ActOperation) {
                    // The returned flag decides the branch: true logs the banner click to both
                    // loggers, false opens LoginActivity.
                    val isLogin = LoginChecker().navigate(fragment.requireContext(), model.url)
                    if (isLogin) {
                        AnalyticsHolder.mFbLogger.logEvent(
                            "event_banner_click",
                            bundleOf(Pair("position", "23"), Pair("event_id", model.id.toString()))
                        )
                        EventLogger.logBannerClick(
                            model.id.toString(),
                            model.popPosition.toString(),
                            model.eventId,
                            model.groupId.toString()
                        )
                    }
                    // This is the exact complement of the check above, so exactly one branch runs
                    // per click.
                    if (!isLogin) {
                        fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
                    }
                }
            }
            15 -> {
                if (model is String) {
                    // Takes the first channel whose name equals the clicked string; with no match
                    // nothing happens.
                    fragment.channels.find { e -> e.channelName == model }?.let {
                        fragment.viewModel.switchChannel(it.channelCode, it.channelName, true)
                    }
                }
            }
        }
    }
}
