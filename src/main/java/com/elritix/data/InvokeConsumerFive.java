package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each value to function and ignores the result. All four branches run identical code, so
 * the kind value has no effect on what happens.
 */
public final class InvokeConsumerFive implements oc.Consumer {
    public final int kind;
    public final bd.BooleanCallback function;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                {
                    bd.BooleanCallback vip = this.function;
                    Intrinsics.checkNotNullParameter(vip, "$tmp0");
                    vip.invoke(value);
                    return;
                }
            case 1:
                {
                    bd.BooleanCallback process = this.function;
                    Intrinsics.checkNotNullParameter(process, "$tmp0");
                    process.invoke(value);
                    return;
                }
            case 2:
                {
                    bd.BooleanCallback order = this.function;
                    Intrinsics.checkNotNullParameter(order, "$tmp0");
                    order.invoke(value);
                    return;
                }
            default:
                {
                    bd.BooleanCallback recommend = this.function;
                    Intrinsics.checkNotNullParameter(recommend, "$tmp0");
                    recommend.invoke(value);
                    return;
                }
        }
    }

    public InvokeConsumerFive(bd.BooleanCallback function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
