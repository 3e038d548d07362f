/*
 * Fits several callbacks into one RxJava Consumer class, selected by an integer kind. Kinds 0 to
 * 24 cast target to a Kotlin Function1 and pass it the received value. Every other kind treats
 * target as a ProfileFragment and finishes an avatar upload: it shows a completion toast, loads
 * the view model's avatarFile into the avatar view with Glide, dismisses the upload dialog, and
 * logs the update to the Facebook logger and the analytics tracker. Kind and target are fixed in
 * the constructor and must agree, or accept fails with ClassCastException.
 */
package app.framework.common.ui.profile;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;

import app.ui.binding.ProfileBinding;

import group.deny.app.analytics.AnalyticsHolder;

import glide.GlideApp;

import java.io.File;

import util.ToastUtil;

public final class ProfileActionConsumer implements io.reactivex.functions.Consumer<Object> {

    /**
     * Chooses the branch in accept. Values 0 to 24 forward to a callback; any other value,
     * including a negative one, selects the avatar-upload completion.
     */
    public final int kind;

    /**
     * Either a Function1 or a ProfileFragment, depending on kind. It is cast unchecked on every
     * accept.
     */
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    // For example, kind 3 with a Function1 target forwards the value unchanged. If
                    // target is a ProfileFragment, this cast throws ClassCastException.
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    // Throws before invoke if target is null.
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    // The callback's return value is discarded.
                    callback.invoke(obj);
                    return;
                }
            case 1:
                {
                    // Same forward as kind 0. The twenty-five callback kinds differ only in their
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
            case 20:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 21:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 22:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 23:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 24:
                {
                    Function1<Object, ?> callback = (Function1<Object, ?>) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            default:
                {
                    // Reached for any kind outside 0 to 24. A target that is not a ProfileFragment
                    // throws ClassCastException here.
                    ProfileFragment profileFragment = (ProfileFragment) this.target;
                    ProfileFragment.Companion companion = ProfileFragment.Companion;
                    Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                    // getString resolves through the fragment's context, so a detached fragment
                    // throws IllegalStateException here, before the image or the dialog is
                    // touched.
                    ToastUtil.show(profileFragment.getContext(), profileFragment.getString(R.string.user_info_page_upload_complete));
                    // Show the uploaded avatar file in the profile header
                    com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> request = GlideApp.with(profileFragment).asBitmap().load((File) profileFragment.getViewModel().avatarFile.getValue());
                    ProfileBinding binding = profileFragment.getBinding();
                    // If the binding is gone, checkNotNull throws before the image target is
                    // attached, and the upload dialog stays open.
                    Intrinsics.checkNotNull(binding);
                    request.into(binding.avatar);
                    // The dialog is dismissed only after the toast and the image request, so any
                    // earlier throw leaves it showing.
                    profileFragment.getMUploadDialog().dismiss();
                    AnalyticsHolder.FbLogger appEventsLogger = AnalyticsHolder.mFbLogger;
                    // Both analytics holders must be initialised. A null mFbLogger throws before
                    // any event is logged, while a null mAnalytics throws only after the Facebook
                    // event has been logged.
                    if (appEventsLogger != null) {
                        appEventsLogger.logEvent("profile_update_avatar", null);
                        AnalyticsHolder.Tracker platformAnalytics = AnalyticsHolder.mAnalytics;
                        if (platformAnalytics != null) {
                            platformAnalytics.logUpdateAvatar();
                            // This return is the only normal exit of the avatar branch.
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mAnalytics");
                        // throwUninitializedPropertyAccessException always throws, so this
                        // statement is never reached; it only ends the branch for the compiler's
                        // flow analysis.
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mFbLogger");
                    throw null;
                }
        }
    }

    /**
     * Target comes first and kind second, the reverse of the field order.
     */
    public ProfileActionConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
