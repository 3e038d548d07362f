/*
 * Wraps a BooleanCallback as an RxJava Consumer that forwards each emitted value to it. The type
 * field selects a switch branch, but every branch, including the default, does the same thing: it
 * checks that the callback is not null and invokes it with the value unchanged. So any type number
 * gives the same behaviour, and only the callback decides the outcome.
 */
package app.framework.common.ui.reader.end;

import app.framework.common.ui.search.hint.SearchHintFragment;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment;

import callback.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.common.transform.RxStore;

import io.reactivex.functions.Consumer;

public final class EndPageConsumer implements Consumer {
    /**
     * Any int is accepted. Values 0 to 10 hit explicit cases and every other value, negatives
     * included, falls to the default, with identical results.
     */
    public final int type;
    /**
     * Must be non-null. A null callback passes the constructor but makes accept throw at its null
     * check.
     */
    public final BooleanCallback listener;

    /**
     * Arguments come callback first, then type, the reverse of the field order.
     */
    public EndPageConsumer(BooleanCallback booleanCallback, int type) {
        this.type = type;
        this.listener = booleanCallback;
    }

    @Override // consumers.Consumer
    public final void accept(Object obj) {
        // Example: new EndPageConsumer(cb, 4).accept(v) and new EndPageConsumer(cb, 99).accept(v)
        // both end in cb.invoke(v).
        switch (this.type) {
            case 0: {
                BooleanCallback booleanCallback = this.listener;
                // The check runs on each emission rather than in the constructor, so a null
                // callback is only found when the first value arrives.
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                // No conversion happens here, so BooleanCallback.invoke receives exactly the
                // object the stream emitted.
                booleanCallback.invoke(obj);
                return;
            }
            case 1: {
                BooleanCallback booleanCallback = this.listener;
                SearchHintFragment.Companion companion = SearchHintFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 2: {
                BooleanCallback booleanCallback = this.listener;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 3: {
                BooleanCallback booleanCallback = this.listener;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 4: {
                BooleanCallback booleanCallback = this.listener;
                BindEmailOrForgotPwdFragment.Companion companion = BindEmailOrForgotPwdFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 5: {
                BooleanCallback booleanCallback = this.listener;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 6: {
                BooleanCallback booleanCallback = this.listener;
                int defaultIndex = ChangeEmailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 7: {
                BooleanCallback booleanCallback = this.listener;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 8: {
                BooleanCallback booleanCallback = this.listener;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 9: {
                BooleanCallback booleanCallback = this.listener;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 10: {
                BooleanCallback booleanCallback = this.listener;
                RxStore rxStore = RxStore.INSTANCE;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            // Covers type 11 and up as well as negative types.
            default: {
                BooleanCallback booleanCallback = this.listener;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
        }
    }
}
