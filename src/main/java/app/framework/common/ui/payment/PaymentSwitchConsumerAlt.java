package app.framework.common.ui.payment;

import callbacks.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import functions.Consumer;

/**
 * Forwards each accepted value to callback as is.
 */
public final class PaymentSwitchConsumerAlt implements Consumer {
    public final int variant;
    public final BooleanCallback callback;

    @Override
    public final void accept(Object value) {
        // Both branches invoke callback with the same value, so any variant, not just 0 or 1,
        // behaves identically.
        switch (variant) {
            case 0:
                {
                    BooleanCallback callback = this.callback;
                    PaymentFragment.Companion companion = PaymentFragment.companion;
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

    public PaymentSwitchConsumerAlt(BooleanCallback callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }
}
