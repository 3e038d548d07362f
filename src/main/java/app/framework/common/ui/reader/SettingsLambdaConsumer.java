/*
 * Wraps a Kotlin lambda as an RxJava Consumer; each branch null-checks the lambda, calls it with
 * the value and discards the result. kind only decides whether a static member of another class is
 * read first.
 */
package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsLambdaConsumer implements io.reactivex.functions.Consumer {
    /**
     * 0 to 3 have branches; 4 and up or negative values take the default.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                kotlin.jvm.functions.Function1 handler = this.function;
                // A null lambda throws before the call; the value is passed on unchecked, and
                // exceptions from the lambda escape accept.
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
                // Reading ReaderFragment.Companion initializes ReaderFragment if needed.
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function1 handler = this.function;
                // Kind 3 reads the static defaultLineIndex of ReaderSettingView before the same
                // check and call.
                int lineIndex = ReaderSettingView.defaultLineIndex;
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

    public SettingsLambdaConsumer(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
