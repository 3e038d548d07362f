/*
 * An RxJava Consumer that passes each value to the held Kotlin function. Kind 0 hands the function
 * and value to ActQuickLoader.handle, while kinds 1, 2 and the default branch null-check the
 * function, invoke it and drop the result.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

public final class InvokeConsumerQuad implements io.reactivex.functions.Consumer {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                // This branch does no null check of its own, unlike the others; any check is left
                // to ActQuickLoader.handle.
                ActQuickLoader.handle(this.function, value);
                return;
            case 1:
                {
                    // Kinds 1, 2 and every other non-zero kind run these same steps.
                    kotlin.jvm.functions.Function1 act = this.function;
                    Intrinsics.checkNotNullParameter(act, "$tmp0");
                    act.invoke(value);
                    return;
                }
            case 2:
                {
                    kotlin.jvm.functions.Function1 topic = this.function;
                    Intrinsics.checkNotNullParameter(topic, "$tmp0");
                    topic.invoke(value);
                    return;
                }
            default:
                {
                    kotlin.jvm.functions.Function1 version = this.function;
                    Intrinsics.checkNotNullParameter(version, "$tmp0");
                    version.invoke(value);
                    return;
                }
        }
    }

    public InvokeConsumerQuad(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
