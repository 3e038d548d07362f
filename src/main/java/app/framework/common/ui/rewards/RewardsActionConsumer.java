/*
 * RxJava Consumer that forwards each emitted item once to a stored Kotlin function, with kind
 * choosing which switch branch makes the call. Kinds 1 to 10 have their own branches, and every
 * value outside 0 to 10 goes to default. Case 0 falls out of the switch to the code after it. All
 * branches end the same way: a null check on the function, then one call whose result is
 * discarded.
 */
package app.framework.common.ui.rewards;

import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment;
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RewardsActionConsumer implements io.reactivex.functions.Consumer {
    /**
     * Branch selector. Values 0 to 10 match named cases, and anything else, such as 11 or -1, goes
     * to default.
     */
    public final int kind;
    /**
     * Receives each item. It is checked for null on every call rather than in the constructor, so
     * a null function fails only when the first item arrives.
     */
    public final kotlin.jvm.functions.Function1 function;

    public RewardsActionConsumer(kotlin.jvm.functions.Function1 booleanCallback, int kind) {
        this.kind = kind;
        this.function = booleanCallback;
    }

    @Override
    public final void accept(Object object) {
        // Java matches case labels by value, so listing default first does not make it win. Kind
        // 7, for example, runs case 7.
        switch (this.kind) {
            default: {
                kotlin.jvm.functions.Function1 booleanCallback = this.function;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 10: {
                kotlin.jvm.functions.Function1 booleanCallback = this.function;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 9: {
                kotlin.jvm.functions.Function1 booleanCallback = this.function;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 8: {
                kotlin.jvm.functions.Function1 booleanCallback = this.function;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 7: {
                kotlin.jvm.functions.Function1 booleanCallback = this.function;
                int defaultIndex = ChapterSubscribeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 6: {
                kotlin.jvm.functions.Function1 booleanCallback = this.function;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 5: {
                kotlin.jvm.functions.Function1 booleanCallback = this.function;
                int defaultIndex = ChangeEmailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 4: {
                kotlin.jvm.functions.Function1 booleanCallback = this.function;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function1 booleanCallback = this.function;
                BindEmailOrForgotPwdFragment.Companion companion = BindEmailOrForgotPwdFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 2: {
                kotlin.jvm.functions.Function1 booleanCallback = this.function;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 booleanCallback = this.function;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            // Case 0 has no body and no return, so kind 0 leaves the switch and runs the shared
            // call below. Every other branch returns before reaching it.
            case 0: 
        }
        kotlin.jvm.functions.Function1 booleanCallback = this.function;
        int defaultIndex = RewardsFragment.DEFAULT_INDEX;
        // This is the same null check and call as in the branches, so kind 0 behaves like every
        // other kind.
        Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
        booleanCallback.invoke(object);
    }
}
