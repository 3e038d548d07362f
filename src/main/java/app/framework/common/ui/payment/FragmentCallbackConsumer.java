/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so each emitted value is handed to
 * callback and the result dropped; accept never reads variant.
 */
package app.framework.common.ui.payment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class FragmentCallbackConsumer implements Consumer {
    public final int variant;
    public final Function1 callback;

    public FragmentCallbackConsumer(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        Function1 callback = this.callback;
        // Fails with an exception before invoking if callback is null.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }
}
