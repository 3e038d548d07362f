/*
 * Wraps a Kotlin function so RxJava can use it both as a Consumer and as a mapping Function, with
 * the variant fixed at construction selecting a branch. In accept, every branch null-checks
 * callback and forwards the value, so the variant makes no observable difference there. In apply,
 * variant 0 returns the raw result of any type, while every other variant requires a Resource.
 */
package app.framework.common.ui.payment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import resource.Resource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class PaymentDualAdapter implements Function, Consumer {
    public final int variant;
    public final Function1 callback;

    @Override
    public void accept(Object value) {
        switch (variant) {
            case 0:
                {
                    Function1 callback = this.callback;
                    PaymentFragment.Companion companion = PaymentFragment.Companion;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    return;
                }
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

    @Override
    public Object apply(Object value) {
        switch (variant) {
            case 0:
                // Variant 0 skips both the null check and the cast, so results that are not
                // Resources pass through untouched.
                return this.callback.invoke(value);
            default:
                {
                    Function1 callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    // For example, variant 1 with a callback that returns a String throws
                    // ClassCastException here.
                    return (Resource) callback.invoke(value);
                }
        }
    }

    public PaymentDualAdapter(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }
}
