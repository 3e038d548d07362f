package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

import functions.BooleanCallback;

import java.util.List;

// 阅读器回调处理器
public final class ReaderCallbackHandler implements rx.Consumer, rx.Function {

    /**
     * Picks the branch for both apply and accept, and the same kind means different things in
     * each. For example, 0 returns a Boolean from apply but goes through the SubscribeViewModel
     * helper in accept.
     */
    public final int kind;
    public final BooleanCallback callback;

    public ReaderCallbackHandler(BooleanCallback callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                BooleanCallback callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // The callback result must be a Boolean or null here, and a List or null in the
                // other branch, or the cast throws ClassCastException.
                return (Boolean) callback.invoke(obj);
            default:
                BooleanCallback callback2 = this.callback;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(callback2, "$tmp0");
                return (List) callback2.invoke(obj);
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SubscribeViewModel$observerCount$disposable$1.observerCount$lambda3$lambda2(this.callback, obj);
                return;
            // Every kind other than 0 forwards obj to callback unchanged.
            case 1:
                BooleanCallback callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            case 2:
                BooleanCallback callback2 = this.callback;
                Intrinsics.checkNotNullParameter(callback2, "$tmp0");
                callback2.invoke(obj);
                return;
            case 3:
                BooleanCallback callback3 = this.callback;
                int i = IssueReportDialog.$r8$clinit;
                Intrinsics.checkNotNullParameter(callback3, "$tmp0");
                callback3.invoke(obj);
                return;
            case 4:
                BooleanCallback callback4 = this.callback;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(callback4, "$tmp0");
                callback4.invoke(obj);
                return;
            default:
                BooleanCallback callback5 = this.callback;
                ReaderFragment.Companion companion2 = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(callback5, "$tmp0");
                callback5.invoke(obj);
                return;
        }
    }
}
