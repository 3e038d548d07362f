package app.framework.common.ui.payment;

import callbacks.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import functions.Consumer;

/**
 * Invokes callback with each accepted value; variant is kept but does not change what accept does.
 */
public final class FragmentCallbackConsumer implements Consumer {
    public final int variant;
    public final BooleanCallback callback;

    public FragmentCallbackConsumer(BooleanCallback callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        BooleanCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }
}
