/*
 * Wraps a Kotlin lambda as an RxJava Consumer; every kind null-checks the lambda, calls it with
 * the value and discards the result.
 */
package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderLambdaConsumer implements io.reactivex.functions.Consumer {
    /**
     * 0, 1 and 2 have branches, and any other value takes the default, which matches kinds 0 and
     * 1.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                kotlin.jvm.functions.Function1 handler = this.function;
                // A null lambda throws here, before any call; exceptions from the lambda propagate
                // out of accept.
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 2: {
                kotlin.jvm.functions.Function1 handler = this.function;
                // Kind 2 first reads ReaderFragment.Companion, which initializes ReaderFragment if
                // needed.
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            default: {
                kotlin.jvm.functions.Function1 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
        }
    }

    public ReaderLambdaConsumer(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
