package app.framework.common.ui.payment;

import callbacks.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import functions.Consumer;

/**
 * Forwards each accepted value to callback unchanged.
 */
public final class PaymentSwitchConsumer implements Consumer {
    public final int variant;
    public final BooleanCallback callback;

    @Override
    public final void accept(Object value) {
        // Variant 0 and every other value end in the same callback.invoke(value), so the variant
        // chosen does not change the result.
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

    public PaymentSwitchConsumer(BooleanCallback callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }
}
