package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Consumer that passes each value to function and drops the result. All four branches run
 * identical code, so the kind chosen never changes behaviour. Callers can pass any int.
 */
public final class InvokeConsumerTriple implements oc.Consumer {
    public final int kind;
    public final bd.BooleanCallback function;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 1:
                {
                    bd.BooleanCallback param = this.function;
                    Intrinsics.checkNotNullParameter(param, "$tmp0");
                    param.invoke(value);
                    return;
                }
            case 2:
                {
                    bd.BooleanCallback param = this.function;
                    Intrinsics.checkNotNullParameter(param, "$tmp0");
                    param.invoke(value);
                    return;
                }
            case 3:
                {
                    bd.BooleanCallback param = this.function;
                    Intrinsics.checkNotNullParameter(param, "$tmp0");
                    param.invoke(value);
                    return;
                }
            default:
                {
                    bd.BooleanCallback param = this.function;
                    Intrinsics.checkNotNullParameter(param, "$tmp0");
                    param.invoke(value);
                    return;
                }
        }
    }

    public InvokeConsumerTriple(bd.BooleanCallback function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
