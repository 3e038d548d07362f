/*
 * An RxJava Consumer that passes each value to the held Kotlin function and discards what it
 * returns. The switch has four branches, for kinds 0, 1 and 2 and a default, and each runs the
 * same null check and call, so every kind behaves alike.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

public final class InvokeConsumerFive implements io.reactivex.functions.Consumer {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                {
                    // An exception thrown by the function propagates out of accept to the RxJava
                    // caller.
                    kotlin.jvm.functions.Function1 vip = this.function;
                    Intrinsics.checkNotNullParameter(vip, "$tmp0");
                    vip.invoke(value);
                    return;
                }
            case 1:
                {
                    kotlin.jvm.functions.Function1 process = this.function;
                    Intrinsics.checkNotNullParameter(process, "$tmp0");
                    process.invoke(value);
                    return;
                }
            case 2:
                {
                    kotlin.jvm.functions.Function1 order = this.function;
                    Intrinsics.checkNotNullParameter(order, "$tmp0");
                    order.invoke(value);
                    return;
                }
            default:
                {
                    kotlin.jvm.functions.Function1 recommend = this.function;
                    Intrinsics.checkNotNullParameter(recommend, "$tmp0");
                    recommend.invoke(value);
                    return;
                }
        }
    }

    /**
     * A null function is accepted here and only fails on the first accept.
     */
    public InvokeConsumerFive(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
