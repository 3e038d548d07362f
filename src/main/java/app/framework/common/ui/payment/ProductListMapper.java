/*
 * RxJava mapping Function that turns each input into whatever a wrapped Kotlin function returns,
 * with variant deciding whether that result is checked as a Resource.
 */
package app.framework.common.ui.payment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import resource.Resource;

public final class ProductListMapper implements Function {
    public final int variant;
    public final Function1 callback;

    public ProductListMapper(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object value) {
        switch (variant) {
            case 0:
                // Variant 0 returns the result unchecked; other variants null-check the callback
                // and cast, so a non-Resource result throws ClassCastException.
                return this.callback.invoke(value);
            default:
                {
                    Function1 callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    return (Resource) callback.invoke(value);
                }
        }
    }
}
