package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

/**
 * For both accept and apply, kind 0 delegates to helpers on other classes. Every other kind calls
 * function directly.
 */
public final class CatalogActionHandler implements oc.g_2, oc.i_2 {
    public final int kind;
    public final bd.l_2 function;

    @Override
    public void accept(Object value) {
        // Kinds 1 to 5 and the default differ only in the static member read before the call.
        switch (this.kind) {
            case 0:
                BookReaderViewModel$catalogAction$disposable$1.acceptWith(this.function, value);
                return;
            case 1: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 2: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 3: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            case 4: {
                bd.l_2 handler = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                handler.invoke(value);
                return;
            }
            default: {
                bd.l_2 handler = this.function;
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
                return ReportingViewModel$actionReport$disposable$2.applyMapper(this.function, value);
            }
            default: {
                bd.l_2 handler = this.function;
                Intrinsics.checkNotNullParameter(handler, "$tmp0");
                // The result must be a kc.w_2, or ClassCastException is thrown.
                return (kc.w_2) handler.invoke(value);
            }
        }
    }

    public CatalogActionHandler(bd.l_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
