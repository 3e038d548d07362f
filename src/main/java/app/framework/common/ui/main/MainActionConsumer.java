/*
 * RxJava consumer whose action depends on type. Type 0 passes the callback and the emitted value
 * to RestoreBillViewModel$completeOrderAction$disposable$2.accept, and any other type calls the
 * Kotlin function directly with the value.
 */
package app.framework.common.ui.main;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class MainActionConsumer implements Consumer {
    public final int type;
    public final Function1 callback;

    public MainActionConsumer(Function1 booleanCallback, int type) {
        this.type = type;
        this.callback = booleanCallback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                RestoreBillViewModel$completeOrderAction$disposable$2.accept(this.callback, obj);
                return;
            // Any type other than 0 lands here, and a null callback throws before it is invoked.
            default:
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
        }
    }
}
