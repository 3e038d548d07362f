package app.framework.common.ui.rewards;

import kotlin.jvm.internal.Intrinsics;

import bd.l_2;

import oc.g_2;

/**
 * Passes every accepted value to the wrapped function. The kind only selects between two branches
 * that invoke it identically.
 */
public final class KotlinConsumerAlt implements g_2 {
    public final int kind;
    public final l_2 function;

    public KotlinConsumerAlt(l_2 booleanCallback, int kind) {
        this.kind = kind;
        this.function = booleanCallback;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                l_2 booleanCallback = this.function;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
        }
        l_2 booleanCallback = this.function;
        int defaultIndex = RewardsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
        booleanCallback.invoke(object);
    }
}
