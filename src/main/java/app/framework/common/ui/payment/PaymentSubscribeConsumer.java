package app.framework.common.ui.payment;

import callbacks.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import functions.Consumer;

public final class PaymentSubscribeConsumer implements Consumer {
    public final int variant;
    public final BooleanCallback callback;

    @Override
    public final void accept(Object value) {
        // Variant 0 hands callback and value to the ensureSubscribe helper; 1 and any other value
        // invoke callback directly, so an unknown variant acts like 1.
        switch (variant) {
            case 0:
                PaymentFragment$ensureSubscribe$2.a(this.callback, value);
                return;
            case 1:
                {
                    BooleanCallback callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    return;
                }
            default:
                {
                    BooleanCallback callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    return;
                }
        }
    }

    public PaymentSubscribeConsumer(BooleanCallback callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }
}
