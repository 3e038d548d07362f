/*
 * Forwards each received value to a stored Kotlin Function1, under three branches chosen by kind.
 * Kind 0 invokes the callback directly, while 1 and every other value first check it for null. The
 * three branches have the same effect when the callback is non-null.
 */
package app.framework.common.ui.profile;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileCallbackConsumer implements io.reactivex.functions.Consumer<Object> {

    public final int kind;

    public final Function1<Object, ?> callback;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 skips the null check, so a null callback fails on invoke instead of at a
                // named parameter check.
                this.callback.invoke(obj);
                return;
            case 1:
                {
                    Function1<Object, ?> callback = this.callback;
                    ProfileFragment.Companion companion = ProfileFragment.Companion;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            default:
                {
                    Function1<Object, ?> callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
        }
    }

    public ProfileCallbackConsumer(Function1<Object, ?> callback, int i) {
        this.kind = i;
        this.callback = callback;
    }
}
