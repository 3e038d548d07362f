/*
 * RxJava Consumer that forwards each received value to a wrapped Kotlin function and ignores its
 * result; variant is stored as a field, but accept never consults it.
 */
package app.framework.common.ui.payment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class PaymentConsumerAdapter implements Consumer {
    public final int variant;
    public final Function1 callback;

    @Override
    public final void accept(Object value) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    public PaymentConsumerAdapter(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }
}
