package app.framework.common.ui.payment;

import callbacks.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import functions.Function;

import data.Resource;

public final class ProductListMapper implements Function {
    public final int variant;
    public final BooleanCallback callback;

    public ProductListMapper(BooleanCallback callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object value) {
        // Variant 0 hands off to the fetchProductList helper; any other variant expects callback
        // to return a Resource or null, or the cast throws ClassCastException.
        switch (variant) {
            case 0:
                return PaymentViewModel$fetchProductList$1.a(this.callback, value);
            default:
                {
                    BooleanCallback callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    return (Resource) callback.invoke(value);
                }
        }
    }
}
