/*
 * Consumer adapter that forwards each RxJava value to a Kotlin function; variant picks one of two
 * branches, but both null-check the callback, invoke it once and discard the result.
 */
package app.framework.common.ui.payment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class PaymentSwitchConsumer implements Consumer {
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
                    // Returns right after invoking, so no branch falls through into the next.
                    callback.invoke(value);
                    return;
                }
            // Every variant except 0, including negative values, takes this branch.
            default:
                {
                    Function1 callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    return;
                }
        }
    }

    public PaymentSwitchConsumer(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }
}
