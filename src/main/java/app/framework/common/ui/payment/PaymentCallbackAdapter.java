package app.framework.common.ui.payment;

import callbacks.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import data.Resource;

import functions.Consumer;
import functions.Function;

public final class PaymentCallbackAdapter implements Function, Consumer {
    public final BooleanCallback callback;

    @Override
    public void accept(Object value) {
        BooleanCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    /**
     * The result is cast to Resource, so as a Function the callback must return a Resource or
     * null, or ClassCastException is thrown.
     */
    @Override
    public Object apply(Object value) {
        BooleanCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        return (Resource) callback.invoke(value);
    }

    public PaymentCallbackAdapter(BooleanCallback callback) {
        this.callback = callback;
    }
}
