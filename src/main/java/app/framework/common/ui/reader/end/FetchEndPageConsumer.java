/*
 * Forwards each value from an RxJava stream to a BooleanCallback. Type only chooses between two
 * branches, and both invoke the callback with the value unchanged.
 */
package app.framework.common.ui.reader.end;

import callback.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class FetchEndPageConsumer implements Consumer {
    public final int type;
    public final BooleanCallback listener;

    public FetchEndPageConsumer(BooleanCallback booleanCallback, int type) {
        this.type = type;
        this.listener = booleanCallback;
    }

    @Override // consumers.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // This is the only branch that does not check listener before using it.
                this.listener.invoke(obj);
                return;
            // Any non-zero type, negative included, lands here. It checks the callback first, so a
            // null one fails at the Kotlin null check.
            default:
                BooleanCallback booleanCallback = this.listener;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
        }
    }
}
