/*
 * RxJava Consumer that hands each value to a Kotlin function, with variant selecting the branch;
 * every branch invokes the callback once and drops its result.
 */
package app.framework.common.ui.payment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class PaymentSubscribeConsumer implements Consumer {
    public final int variant;
    public final Function1 callback;

    @Override
    public final void accept(Object value) {
        switch (variant) {
            case 0:
                // Variant 0 calls the callback without checking it first, so a null callback fails
                // only at this invocation.
                this.callback.invoke(value);
                return;
            case 1:
                {
                    Function1 callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    return;
                }
            default:
                {
                    Function1 callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    return;
                }
        }
    }

    public PaymentSubscribeConsumer(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }
}
