/*
 * An RxJava Consumer that null-checks the held Kotlin function and passes each value to it,
 * discarding the result; both branches do the same, so kind does not change the behaviour.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

public final class InvokeConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final void accept(Object value) {
        // Kind 1 has its own case, and every other kind, 0 included, reaches default.
        switch (this.kind) {
            case 1:
                {
                    kotlin.jvm.functions.Function1 tmp0 = this.function;
                    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                    tmp0.invoke(value);
                    return;
                }
            default:
                {
                    kotlin.jvm.functions.Function1 message = this.function;
                    Intrinsics.checkNotNullParameter(message, "$tmp0");
                    message.invoke(value);
                    return;
                }
        }
    }

    public InvokeConsumer(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
