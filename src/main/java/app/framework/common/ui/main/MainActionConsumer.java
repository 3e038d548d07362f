package app.framework.common.ui.main;

import functions.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import reactive.Consumer;

/**
 * Type 0 passes the value to the restore-bill order completion handler. Any other type forwards it
 * unchanged to the callback.
 */
public final class MainActionConsumer implements Consumer {
    public final int type;
    public final BooleanCallback callback;

    public MainActionConsumer(BooleanCallback booleanCallback, int type) {
        this.type = type;
        this.callback = booleanCallback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                RestoreBillViewModel$completeOrderAction$disposable$2.accept(this.callback, obj);
                return;
            default:
                BooleanCallback callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
        }
    }
}
