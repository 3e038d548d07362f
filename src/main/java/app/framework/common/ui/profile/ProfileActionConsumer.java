package app.framework.common.ui.profile;

import bd.l_2;

import com.facebook.appevents.AppEventsLogger;
import kotlin.jvm.internal.Intrinsics;
import com.meetstory.app.R;

import app.ui.binding.ProfileBinding;

import group.deny.app.analytics.AnalyticsHolder;
import group.deny.platform_api.PlatformAnalytics;

import image.ImageLoader;

import java.io.File;

import util.ToastUtil;

/**
 * Consumer whose behavior is chosen by kind. Kinds 0 to 24 pass the received value to target as an
 * l_2 callback. Any other kind treats target as the ProfileFragment and finishes an avatar upload.
 */
public final class ProfileActionConsumer implements oc.g_2 {

    /**
     * Must agree with the type of target. Every branch casts target without checking, so a
     * mismatch throws ClassCastException.
     */
    public final int kind;

    /**
     * An l_2 callback for kinds 0 to 24, and a ProfileFragment for every other kind.
     */
    public final Object target;

    @Override
    public final void accept(Object obj) {
        // Kinds 0 to 24 all share one body: invoke target with the received value, then return.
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
            case 20:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 21:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 22:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 23:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            case 24:
                {
                    l_2 callback = (l_2) this.target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(obj);
                    return;
                }
            // Any kind outside 0 to 24, negative values included, reaches this branch. The
            // received obj plays no part here.
            default:
                {
                    ProfileFragment profileFragment = (ProfileFragment) this.target;
                    ProfileFragment.Companion companion = ProfileFragment.companion;
                    Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                    // Steps run in a fixed order: toast, avatar load, dialog dismiss, then
                    // analytics. A throw in an earlier step skips the later ones. The avatarFile
                    // value must be a File, or its cast throws.
                    ToastUtil.show(profileFragment.getContext(), profileFragment.getString(R.string.user_info_page_upload_complete));
                    // Show the uploaded avatar file in the profile header
                    com.bumptech.glide.j_2 request = ImageLoader.with(profileFragment).j().W((File) profileFragment.getViewModel().avatarFile.p());
                    ProfileBinding binding = (ProfileBinding) profileFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    request.P(binding.avatar);
                    profileFragment.getUploadDialog().dismiss();
                    // Both loggers must be set. If either is null, this ends in a throw after the
                    // upload dialog has already been dismissed.
                    AppEventsLogger appEventsLogger = AnalyticsHolder.mFbLogger;
                    if (appEventsLogger != null) {
                        appEventsLogger.a("profile_update_avatar");
                        PlatformAnalytics platformAnalytics = AnalyticsHolder.mAnalytics;
                        if (platformAnalytics != null) {
                            platformAnalytics.logUpdateAvatar();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mAnalytics");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mFbLogger");
                    throw null;
                }
        }
    }

    /**
     * Arguments come as (target, kind), the reverse of the field order.
     */
    public ProfileActionConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
