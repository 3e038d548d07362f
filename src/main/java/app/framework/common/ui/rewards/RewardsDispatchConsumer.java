/*
 * RxJava Consumer that uses its stored target in one of two ways, depending on kind. For kinds 0
 * to 12 the target is cast to a one-argument Kotlin function, checked for null and invoked with
 * each emitted item. For any other kind the target is cast to a ProfileFragment and the emitted
 * item is ignored. The fragment's activity gets a back press if it exists, and then the login
 * screen is started from the fragment's context. Each kind must be paired with a target of the
 * matching type.
 */
package app.framework.common.ui.rewards;

import android.content.Context;

import androidx.activity.ComponentActivity;

import app.framework.common.ui.login.LoginActivity;
import app.framework.common.ui.profile.ProfileFragment;
import app.framework.common.ui.search.SearchActivity;
import app.framework.common.ui.settings.SettingsFragment;
import app.framework.common.ui.settings.account.AccountSettingFragment;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.wallet.WalletFragment;
import app.framework.common.ui.web.WebReportDialog;

import kotlin.jvm.internal.Intrinsics;

public final class RewardsDispatchConsumer implements io.reactivex.functions.Consumer {
    /**
     * Fixed at construction, it decides both how target is cast and what happens on each item.
     */
    public final int kind;
    /**
     * Held as Object because it is either a Function1 or a ProfileFragment. A mismatch with kind
     * appears as a ClassCastException when the first item arrives, not in the constructor.
     */
    public final Object target;

    public RewardsDispatchConsumer(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // Kinds 0 to 12 each return from their own case. For example, kind 4 with a function
        // target invokes it, while kind 13 skips every case and reaches the profile code below.
        switch (this.kind) {
            case 0: {
                // The cast comes before the null check, so a null target passes the cast and then
                // fails the check.
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1)this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1)this.target;
                int defaultIndex = RewardsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 2: {
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1)this.target;
                SearchActivity.Launcher launcher = SearchActivity.Launcher;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1)this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 4: {
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1)this.target;
                int defaultIndex = SettingsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 5: {
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1)this.target;
                int unsetFlag = AccountSettingFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 6: {
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1)this.target;
                BindEmailOrForgotPwdFragment.Companion companion = BindEmailOrForgotPwdFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 7: {
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1)this.target;
                int defaultIndex = ChangeEmailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 8: {
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1)this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 9: {
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1)this.target;
                int defaultIndex = ResetPwdFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 10: {
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1)this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 11: {
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1)this.target;
                int defaultIndex = WalletFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 12: {
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1)this.target;
                WebReportDialog.Companion companion = WebReportDialog.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
        }
        // Reached for every kind outside 0 to 12, where the target must be a ProfileFragment.
        ProfileFragment profileFragment = (ProfileFragment)this.target;
        ProfileFragment.Companion companion = ProfileFragment.Companion;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        // getActivity can return null when the fragment is not attached. In that case the back
        // press is skipped and execution continues.
        ComponentActivity componentActivity = profileFragment.getActivity();
        if (componentActivity != null) {
            componentActivity.onBackPressed();
        }
        LoginActivity.Companion companion2 = LoginActivity.Companion;
        // requireContext throws IllegalStateException if the fragment has no context, so such a
        // fragment stops here before login starts.
        Context context = profileFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Login starts only after the back press has been requested, using the context taken from
        // the fragment.
        companion2.start(context);
    }
}
