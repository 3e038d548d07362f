/*
 * Gives one RxJava Consumer class several roles, chosen by an integer kind. The login branch
 * builds a Single from AdvertisingIdTokenSource and replaces any error with the token from
 * TimestampTokenFallback. It runs the id lookup on the io scheduler, hands the resulting
 * time-and-hash pair to UuidLoginCallback, and registers the subscription in the fragment's
 * disposables. Both token sources read the fragment's context, so the fragment must stay attached
 * until the Single finishes.
 */
package app.framework.common.ui.profile;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.operators.single.SingleCreate;

import io.reactivex.Single;
import kotlin.Pair;

/**
 * Kinds 0 to 19 invoke target as a Function1 callback with the received value. Any other kind starts a
 * login from a device-derived token for the ProfileFragment held in target.
 */
public final class ProfileLoginConsumer implements io.reactivex.functions.Consumer<Object> {

    /**
     * Any value outside 0 to 19, including a negative one, selects the login branch. A Function1
     * target paired with such a kind fails the ProfileFragment cast.
     */
    public final int kind;

    /**
     * Held untyped and cast on every accept.
     */
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    // The cast is unchecked, so a ProfileFragment target with a kind from 0 to 19
                    // throws ClassCastException here.
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    // The callback's return value is discarded.
                    callback.invoke(obj);
                    return;
                }
            case 1:
                {
                    // Same forward as kind 0. The twenty forwarding kinds differ only in their
                    // number.
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 2:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 3:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 4:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 5:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 6:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 7:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 8:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 9:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 10:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 11:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 12:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 13:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 14:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 15:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 16:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 17:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 18:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 19:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            default:
                {
                    ProfileFragment profileFragment = (ProfileFragment) this.target;
                    ProfileFragment.Companion companion = ProfileFragment.Companion;
                    Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                    // SingleCreate calls AdvertisingIdTokenSource.subscribe once per subscriber,
                    // and subscribeOn(Schedulers.io()) below moves that blocking lookup, and the
                    // fallback, off the calling thread.
                    SingleCreate<Pair<Long, String>> singleCreate = new SingleCreate<>(new AdvertisingIdTokenSource(profileFragment));
                    // The fallback builds its token from the install id and the time at which the
                    // error arrives. The null third argument of SingleOnErrorReturn is a fixed
                    // value used only when no function is given, so this function always supplies
                    // the replacement pair.
                    TimestampTokenFallback timestampTokenFallback = new TimestampTokenFallback(profileFragment);
                    // A failed advertising id lookup falls back to the install id token
                    Single<Pair<Long, String>> tokenSingle = new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(singleCreate, timestampTokenFallback, null).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    // No observeOn is applied, so UuidLoginCallback receives the pair on an io
                    // thread.
                    UuidLoginCallback onToken = new UuidLoginCallback(profileFragment);
                    io.reactivex.functions.Consumer<Pair<Long, String>> tokenConsumer = onToken::invoke;
                    // subscribe with no arguments drops the result and routes any error, including
                    // one thrown by the callback, to RxJavaPlugins.
                    io.reactivex.disposables.Disposable disposable = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(tokenSingle, tokenConsumer).subscribe();
                    // Registering the Disposable lets disposing the fragment's collection also
                    // dispose a login still in progress.
                    profileFragment.getDisposables().add(disposable);
                    return;
                }
        }
    }

    /**
     * Target comes first and kind second, the reverse of the field order.
     */
    public ProfileLoginConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
