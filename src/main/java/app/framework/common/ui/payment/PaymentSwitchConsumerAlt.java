/*
 * Passes each value from an RxJava stream into a wrapped Kotlin function. The variant set in the
 * constructor selects between two branches; both verify that callback is non-null, then invoke it
 * and ignore its return.
 */
package app.framework.common.ui.payment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class PaymentSwitchConsumerAlt implements Consumer {
    public final int variant;
    public final Function1 callback;

    @Override
    public final void accept(Object value) {
        switch (variant) {
            case 0:
                {
                    Function1 callback = this.callback;
                    PaymentFragment.Companion companion = PaymentFragment.Companion;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    return;
                }
            // Any variant other than 0, for example 2 or -1, is handled here in the same way as
            // variant 0.
            default:
                {
                    Function1 callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    return;
                }
        }
    }

    public PaymentSwitchConsumerAlt(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }
}
