/*
 * RxJava consumer whose action depends on type. Type 0 passes the callback and the value to
 * NotificationFragment$ensureSubscribe$1.accept, and any other type calls the Kotlin function
 * directly. A null callback throws only on that direct path.
 */
package app.framework.common.ui.message;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class NotificationConsumer implements Consumer {
    public final int type;
    public final Function1 callback;

    public NotificationConsumer(Function1 booleanCallback, int type) {
        this.type = type;
        this.callback = booleanCallback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                NotificationFragment$ensureSubscribe$1.accept(this.callback, obj);
                return;
            default:
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
        }
    }
}
