/*
 * Wraps a Kotlin lambda as an RxJava Consumer and Function, with kind chosen by the caller. accept
 * always invokes the lambda and drops its result. apply returns the result, cast to SingleSource
 * unless kind is 0.
 */
package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

public final class CatalogActionHandler implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    public final int kind;
    /**
     * Shared by both interfaces, so one instance can serve as both consumer and mapper.
     */
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            // Kind 0 skips the null check, so a null lambda fails with a NullPointerException at
            // invoke rather than at a check.
            case 0:
                this.function.invoke(value);
                return;
            // Kinds 1 through 5 and any other value behave the same: a null check on the lambda,
            // then the call; the value itself is passed on unchecked.
            case 1: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 2: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 4: {
                kotlin.jvm.functions.Function1 handler = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            default: {
                kotlin.jvm.functions.Function1 handler = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 0: {
                // Kind 0 returns whatever the lambda gives, uncast. Other kinds expect a
                // SingleSource, and any other type throws ClassCastException.
                return this.function.invoke(value);
            }
            default: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                return (io.reactivex.SingleSource) handler.invoke(value);
            }
        }
    }

    public CatalogActionHandler(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
