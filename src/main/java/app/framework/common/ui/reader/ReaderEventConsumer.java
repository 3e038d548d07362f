/*
 * Wraps a Kotlin lambda as an RxJava Consumer; every kind null-checks the lambda, calls it with
 * the value and drops the result. Kinds 3, 4 and 5 first read ReaderFragment.Companion, and the
 * default branch reads ReaderChargeFragment.DEFAULT_INDEX.
 */
package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderEventConsumer implements io.reactivex.functions.Consumer {
    /**
     * Values 0 to 5 select a branch; 6 and above or any negative value take the default.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                kotlin.jvm.functions.Function1 handler = this.function;
                // Throws before calling when the lambda is null; the value, null included, is
                // passed through unchecked, and exceptions from the lambda escape accept.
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
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function1 handler = this.function;
                // Reading this static field initializes ReaderFragment if needed, before the
                // lambda is called.
                ReaderFragment.Companion companion = ReaderFragment.Companion;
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
            case 5: {
                kotlin.jvm.functions.Function1 handler = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            default: {
                kotlin.jvm.functions.Function1 handler = this.function;
                // The default branch reads this static int first; the call that follows is the
                // same as in the other branches.
                int marker = ReaderChargeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
        }
    }

    public ReaderEventConsumer(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
