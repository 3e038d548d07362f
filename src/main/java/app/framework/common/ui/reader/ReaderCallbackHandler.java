/*
 * Adapts a Kotlin Function1 to both RxJava Function and Consumer, so one instance can map values
 * or consume them depending on where it is subscribed. apply returns the callback's result cast to
 * Boolean for kind 0 and to List for any other kind. accept calls the callback and drops its
 * result for every kind. Kind 0 of accept is the only path that skips the null check on the
 * callback.
 */
package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import java.util.List;

// 阅读器回调处理器
public final class ReaderCallbackHandler implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {

    /**
     * Both methods read this field, so kind 1 means a List result in apply and a plain call in
     * accept.
     */
    public final int kind;
    public final Function1 callback;

    public ReaderCallbackHandler(Function1 callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // A result that is not a Boolean throws ClassCastException here. Inside an RxJava
                // operator this reaches the stream as an error.
                return (Boolean) callback.invoke(obj);
            default:
                Function1 callback2 = this.callback;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(callback2, "$tmp0");
                // Every kind above 0 expects a List. Any other result type throws
                // ClassCastException.
                return (List) callback2.invoke(obj);
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // There is no null check on this path, so a null callback fails at invoke with
                // NullPointerException.
                this.callback.invoke(obj);
                return;
            case 1:
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 2:
                Function1 callback2 = this.callback;
                Intrinsics.checkNotNullParameter(callback2, "$tmp0");
                callback2.invoke(obj);
                return;
            case 3:
                Function1 callback3 = this.callback;
                int i = IssueReportDialog.NO_ISSUE_TYPE;
                Intrinsics.checkNotNullParameter(callback3, "$tmp0");
                callback3.invoke(obj);
                return;
            case 4:
                Function1 callback4 = this.callback;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(callback4, "$tmp0");
                callback4.invoke(obj);
                return;
            default:
                Function1 callback5 = this.callback;
                ReaderFragment.Companion companion2 = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(callback5, "$tmp0");
                callback5.invoke(obj);
                return;
        }
    }
}
