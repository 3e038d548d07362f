/*
 * RxJava Consumer that hands each emitted item to a one-argument Kotlin function and ignores its
 * result. Kind 0 returns from inside the switch, and any other kind continues below it. Both paths
 * check the function for null before invoking it with the item.
 */
package app.framework.common.ui.rewards;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

public final class KotlinConsumer implements Consumer {
    public final int kind;
    public final Function1 function;

    public KotlinConsumer(Function1 booleanCallback, int kind) {
        this.kind = kind;
        this.function = booleanCallback;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                Function1 booleanCallback = this.function;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
        }
        Function1 booleanCallback = this.function;
        int defaultIndex = RewardsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
        booleanCallback.invoke(object);
    }
}
