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

import bd.l_2;

import kotlin.jvm.internal.Intrinsics;

import oc.g_2;

/**
 * One consumer type is shared by several screens. The kind picks the branch, and the branch casts
 * target to the type it expects, so each kind must be built with a matching target.
 */
public final class RewardsDispatchConsumer implements g_2 {
    public final int kind;
    public final Object target;

    public RewardsDispatchConsumer(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // Kinds 0 to 12 treat target as a function and invoke it with the accepted value. Any
        // other kind falls through to the profile branch below the switch.
        switch (this.kind) {
            case 0: {
                l_2 booleanCallback = (l_2)this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 1: {
                l_2 booleanCallback = (l_2)this.target;
                int defaultIndex = RewardsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 2: {
                l_2 booleanCallback = (l_2)this.target;
                SearchActivity.Launcher launcher = SearchActivity.launcher;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 3: {
                l_2 booleanCallback = (l_2)this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 4: {
                l_2 booleanCallback = (l_2)this.target;
                int defaultIndex = SettingsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 5: {
                l_2 booleanCallback = (l_2)this.target;
                int unsetFlag = AccountSettingFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 6: {
                l_2 booleanCallback = (l_2)this.target;
                BindEmailOrForgotPwdFragment.Companion companion = BindEmailOrForgotPwdFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 7: {
                l_2 booleanCallback = (l_2)this.target;
                int defaultIndex = ChangeEmailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 8: {
                l_2 booleanCallback = (l_2)this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 9: {
                l_2 booleanCallback = (l_2)this.target;
                int defaultIndex = ResetPwdFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 10: {
                l_2 booleanCallback = (l_2)this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 11: {
                l_2 booleanCallback = (l_2)this.target;
                int defaultIndex = WalletFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
            case 12: {
                l_2 booleanCallback = (l_2)this.target;
                WebReportDialog.Companion companion = WebReportDialog.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(object);
                return;
            }
        }
        // Reached for any kind outside 0 to 12. Target must then be a ProfileFragment, or the cast
        // throws ClassCastException.
        ProfileFragment profileFragment = (ProfileFragment)this.target;
        ProfileFragment.Companion companion = ProfileFragment.companion;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        ComponentActivity componentActivity = profileFragment.getActivity();
        // With no activity, the back step is skipped but the login screen is still started.
        if (componentActivity != null) {
            componentActivity.onBackPressed();
        }
        // The current screen is backed out first, then the login screen is started from the
        // fragment's context.
        LoginActivity.Companion companion2 = LoginActivity.companion;
        Context context = profileFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        companion2.start(context);
    }
}
