/*
 * An RxJava Consumer that null-checks the held Kotlin function and calls it with each value,
 * ignoring the result. Kinds 1, 2 and 3 and the default branch are identical, so every kind, 0
 * included, behaves the same.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

public final class InvokeConsumerTriple implements io.reactivex.functions.Consumer {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final void accept(Object value) {
        // Editing one branch changes only that kind, for example kind 2, while 0 and the other
        // unlisted kinds keep the default branch.
        switch (this.kind) {
            case 1:
                {
                    kotlin.jvm.functions.Function1 param = this.function;
                    Intrinsics.checkNotNullParameter(param, "$tmp0");
                    param.invoke(value);
                    return;
                }
            case 2:
                {
                    kotlin.jvm.functions.Function1 param = this.function;
                    Intrinsics.checkNotNullParameter(param, "$tmp0");
                    param.invoke(value);
                    return;
                }
            case 3:
                {
                    kotlin.jvm.functions.Function1 param = this.function;
                    Intrinsics.checkNotNullParameter(param, "$tmp0");
                    param.invoke(value);
                    return;
                }
            default:
                {
                    kotlin.jvm.functions.Function1 param = this.function;
                    Intrinsics.checkNotNullParameter(param, "$tmp0");
                    param.invoke(value);
                    return;
                }
        }
    }

    /**
     * Takes the function first and the kind second, and checks neither.
     */
    public InvokeConsumerTriple(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
