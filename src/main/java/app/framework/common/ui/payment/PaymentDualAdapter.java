package app.framework.common.ui.payment;

import callbacks.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import data.Resource;

import functions.Consumer;
import functions.Function;

public final class PaymentDualAdapter implements Function, Consumer {
    public final int variant;
    public final BooleanCallback callback;

    @Override
    public void accept(Object value) {
        // All variants forward the value to callback unchanged; variant only changes behaviour in
        // apply.
        switch (variant) {
            case 0:
                {
                    BooleanCallback callback = this.callback;
                    PaymentFragment.Companion companion = PaymentFragment.companion;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    return;
                }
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

    @Override
    public Object apply(Object value) {
        // Variant 0 delegates to the completeOrderAction helper; every other variant, not only 1,
        // calls callback and casts its result to Resource, so that callback must return a Resource
        // or null.
        switch (variant) {
            case 0:
                return PaymentViewModel$completeOrderAction$disposable$1.b(this.callback, value);
            default:
                {
                    BooleanCallback callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    return (Resource) callback.invoke(value);
                }
        }
    }

    public PaymentDualAdapter(BooleanCallback callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }
}
