/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: each emitted value is passed to the callback
 * and the return value is dropped. Every kind makes the same call. Kinds other than 0 first check
 * the callback with checkNotNullParameter, which throws NullPointerException named $tmp0 if it is
 * null.
 */
package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

// 阅读器回调处理消费者
public final class ReaderCallbackConsumer implements io.reactivex.functions.Consumer {

    /**
     * 0 to 3 have their own branches, and any other value takes the default branch, which behaves
     * the same way.
     */
    public final int kind;
    public final Function1 callback;

    public ReaderCallbackConsumer(Function1 callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 has no null check, so a null callback fails only when invoke is called.
                this.callback.invoke(obj);
                return;
            case 1:
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 2:
                Function1 callback2 = this.callback;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(callback2, "$tmp0");
                callback2.invoke(obj);
                return;
            case 3:
                Function1 callback3 = this.callback;
                ReaderFragment.Companion companion2 = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(callback3, "$tmp0");
                callback3.invoke(obj);
                return;
            default:
                Function1 callback4 = this.callback;
                int i = ReaderSettingView.defaultLineIndex;
                Intrinsics.checkNotNullParameter(callback4, "$tmp0");
                callback4.invoke(obj);
                return;
        }
    }
}
