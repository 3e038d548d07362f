/*
 * An RxJava Consumer that hands each value to the held Kotlin function after a null check and
 * ignores the result. Kinds 1 through 4 have their own cases, and all others, 0 and negatives
 * included, use default. All five branches run the same code, so kind never changes what happens.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;

public final class InvokeConsumerMulti implements io.reactivex.functions.Consumer {
    /**
     * Only read to choose a branch; since the branches are the same, any int works.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 1:
                {
                    kotlin.jvm.functions.Function1 book = this.function;
                    Intrinsics.checkNotNullParameter(book, "$tmp0");
                    // The value returned by invoke is dropped, so only the function's side effects
                    // matter.
                    book.invoke(value);
                    return;
                }
            case 2:
                {
                    kotlin.jvm.functions.Function1 act = this.function;
                    Intrinsics.checkNotNullParameter(act, "$tmp0");
                    act.invoke(value);
                    return;
                }
            case 3:
                {
                    kotlin.jvm.functions.Function1 notice = this.function;
                    Intrinsics.checkNotNullParameter(notice, "$tmp0");
                    notice.invoke(value);
                    return;
                }
            case 4:
                {
                    kotlin.jvm.functions.Function1 xlist = this.function;
                    Intrinsics.checkNotNullParameter(xlist, "$tmp0");
                    xlist.invoke(value);
                    return;
                }
            default:
                {
                    kotlin.jvm.functions.Function1 popupAct = this.function;
                    Intrinsics.checkNotNullParameter(popupAct, "$tmp0");
                    popupAct.invoke(value);
                    return;
                }
        }
    }

    public InvokeConsumerMulti(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
