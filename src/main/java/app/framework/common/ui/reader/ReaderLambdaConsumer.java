package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each value unchanged to function. Kinds 0 to 2 and the default behave alike, so any int
 * kind is accepted.
 */
public final class ReaderLambdaConsumer implements oc.g_2 {
    public final int kind;
    public final bd.l_2 function;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 1: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 2: {
                bd.l_2 handler = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            default: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
        }
    }

    public ReaderLambdaConsumer(bd.l_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
