/*
 * Wraps one Kotlin function so RxJava can use it both as a Consumer, which drops the result, and
 * as a mapping Function, whose result must be a Resource.
 */
package app.framework.common.ui.payment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import resource.Resource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class PaymentCallbackAdapter implements Function, Consumer {
    public final Function1 callback;

    @Override
    public void accept(Object value) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    @Override
    public Object apply(Object value) {
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        // A non-Resource result fails here with ClassCastException, while a null result passes the
        // cast unchanged.
        return (Resource) callback.invoke(value);
    }

    public PaymentCallbackAdapter(Function1 callback) {
        this.callback = callback;
    }
}
