package app.framework.common.ui.profile;

import bd.l_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Consumer keyed by kind. Kind 0 delegates to ProfileViewModel$observerUpdateNick$disposable$1.a,
 * and every other kind invokes callback with the received value.
 */
public final class ProfileCallbackConsumer implements oc.g_2 {

    public final int kind;

    public final l_2 callback;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ProfileViewModel$observerUpdateNick$disposable$1.a(this.callback, obj);
                return;
            case 1:
                {
                    l_2 callback = this.callback;
                    ProfileFragment.Companion companion = ProfileFragment.companion;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            default:
                {
                    l_2 callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
        }
    }

    public ProfileCallbackConsumer(l_2 callback, int i) {
        this.kind = i;
        this.callback = callback;
    }
}
