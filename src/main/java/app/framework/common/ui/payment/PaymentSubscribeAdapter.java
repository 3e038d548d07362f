/*
 * Bridges a Kotlin function to RxJava's Consumer and Function interfaces with no null check or
 * cast: accept discards the result and apply returns it as is.
 */
package app.framework.common.ui.payment;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class PaymentSubscribeAdapter implements Consumer, Function {
    public final Function1 callback;

    public PaymentSubscribeAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        callback.invoke(value);
    }

    @Override
    public Object apply(Object value) {
        return callback.invoke(value);
    }
}
