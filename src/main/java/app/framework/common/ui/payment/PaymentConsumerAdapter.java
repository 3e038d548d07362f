package app.framework.common.ui.payment;

import callbacks.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import functions.Consumer;

/**
 * Passes each value straight to callback, whatever variant was given.
 */
public final class PaymentConsumerAdapter implements Consumer {
    public final int variant;
    public final BooleanCallback callback;

    @Override
    public final void accept(Object value) {
        BooleanCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    public PaymentConsumerAdapter(BooleanCallback callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }
}
