/*
 * Runnable that captures a view model, SKU id and channel, and when run records that SKU and
 * channel pair in the purchase repository's store.
 */
package app.framework.common.ui.payment;

import kotlin.jvm.internal.Intrinsics;


public final class PurchaseRunnable implements Runnable {
    public final String channel;
    public final String skuId;
    public final PaymentViewModel viewModel;

    @Override
    public final void run() {
        PaymentViewModel viewModel = this.viewModel;
        String skuId = this.skuId;
        String channel = this.channel;
        // All three captured values are checked for null before the store is touched, so a null
        // value aborts run with nothing recorded.
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(skuId, "$skuId");
        Intrinsics.checkNotNullParameter(channel, "$channel");
        viewModel.purchaseRepository.getSource().getStore().record(skuId, channel);
    }

    public PurchaseRunnable(PaymentViewModel viewModel, String skuId, String channel) {
        this.viewModel = viewModel;
        this.skuId = skuId;
        this.channel = channel;
    }
}
