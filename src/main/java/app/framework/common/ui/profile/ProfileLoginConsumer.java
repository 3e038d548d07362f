package app.framework.common.ui.profile;

import app.framework.common.ui.payment.LambdaConsumer;

import bd.l_2;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.operators.single.SingleCreate;

import kc.s_2;

/**
 * Kinds 0 to 19 invoke target as an l_2 callback with the received value. Any other kind starts a
 * login from a device-derived token for the ProfileFragment held in target.
 */
public final class ProfileLoginConsumer implements oc.g_2 {

    /**
     * Must agree with the type of target, because each branch casts target without checking.
     */
    public final int kind;

    public final Object target;

    @Override
    public final void accept(Object obj) {
        // Kinds 0 to 19 all run the same body.
        switch (this.kind) {
            case 0:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 1:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 2:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 3:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 4:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 5:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 6:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 7:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 8:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 9:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 10:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 11:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 12:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 13:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 14:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 15:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 16:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 17:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 18:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 19:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            // Any kind outside 0 to 19, negative values included, lands here. The received obj is
            // not used.
            default:
                {
                    ProfileFragment profileFragment = (ProfileFragment) this.target;
                    ProfileFragment.Companion companion = ProfileFragment.companion;
                    Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                    // SingleCreate runs its source once per subscription, so every accept call
                    // looks up the advertising id again.
                    SingleCreate singleCreate = new SingleCreate(new AdvertisingIdTokenSource(profileFragment));
                    // Both token sources emit the same (timestamp, value) pair, so onToken
                    // receives one shape whichever path ran.
                    TimestampTokenFallback timestampTokenFallback = new TimestampTokenFallback(profileFragment);
                    // A failed advertising id lookup falls back to the install id token
                    s_2 tokenSingle = new io.reactivex.internal.operators.single.l_2<>(singleCreate, timestampTokenFallback, null).t(uc.a_2.c);
                    ProfileFragment$loginWithUUID$uuid$3 onToken = new ProfileFragment$loginWithUUID$uuid$3(profileFragment);
                    LambdaConsumer tokenConsumer = new LambdaConsumer(onToken);
                    io.reactivex.disposables.b_2 disposable = new io.reactivex.internal.operators.single.e_2<>(tokenSingle, tokenConsumer).r();
                    // The disposable is registered with the fragment's own disposables, not the
                    // view model's.
                    profileFragment.disposables.b(disposable);
                    return;
                }
        }
    }

    /**
     * Arguments come as (target, kind), the same order as in ProfileActionConsumer.
     */
    public ProfileLoginConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
