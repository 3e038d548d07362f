package app.framework.common.ui.payment;

import callbacks.BooleanCallback;

import functions.Consumer;
import functions.Function;

/**
 * One callback serves both roles: accept passes it to the ensureSubscribe helper, apply to the
 * completeOrderAction helper, returning that helper's result.
 */
public final class PaymentSubscribeAdapter implements Consumer, Function {
    public final BooleanCallback callback;

    public PaymentSubscribeAdapter(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        PaymentFragment$ensureSubscribe$1.a(callback, value);
    }

    @Override
    public Object apply(Object value) {
        return PaymentViewModel$completeOrderAction$disposable$1.d(callback, value);
    }
}
