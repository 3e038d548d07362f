/*
 * Adapts one of several targets to an RxJava Consumer, with type choosing how the held target is
 * used. Types 0 through 12 cast the target to BooleanCallback and pass each emitted value straight
 * to it. Any other type treats the target as a SettingsFragment: it presses back on the fragment's
 * activity and opens the login screen.
 */
package app.framework.common.ui.reader.dialog.comment;

import android.content.Context;

import androidx.activity.ComponentActivity;

import app.framework.common.ui.login.LoginActivity;
import app.framework.common.ui.reader.end.EndFragment;
import app.framework.common.ui.search.SearchActivity;
import app.framework.common.ui.settings.SettingsFragment;
import app.framework.common.ui.settings.account.AccountSettingFragment;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;

import callback.BooleanCallback;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class NavigationConsumer implements Consumer {
    /**
     * Must match the kind of target. Types 0 to 12 need a BooleanCallback and any other value
     * needs a SettingsFragment, or the cast throws ClassCastException.
     */
    public final int type;
    /**
     * Held as Object so one class can carry either kind. Each branch checks it after the cast and
     * throws if it is null.
     */
    public final Object target;

    public NavigationConsumer(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // consumers.Consumer
    public final void accept(Object obj) {
        // Branches 0 through 12 have the same effect. For example, type 7 with callback c and
        // value v simply runs c.invoke(v).
        switch (this.type) {
            case 0: {
                // Casting null succeeds, so a null target gets past the cast and fails at the null
                // check on the next line.
                BooleanCallback booleanCallback = (BooleanCallback) this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                // The emitted value is passed through uncast, and BooleanCallback decides how to
                // treat it.
                booleanCallback.invoke(obj);
                return;
            }
            case 1: {
                BooleanCallback booleanCallback = (BooleanCallback) this.target;
                EndFragment.Companion companion = EndFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 2: {
                BooleanCallback booleanCallback = (BooleanCallback) this.target;
                SearchActivity.Launcher launcher = SearchActivity.Launcher;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 3: {
                BooleanCallback booleanCallback = (BooleanCallback) this.target;
                int unsetFlag = AccountSettingFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 4: {
                BooleanCallback booleanCallback = (BooleanCallback) this.target;
                BindEmailOrForgotPwdFragment.Companion companion = BindEmailOrForgotPwdFragment.Companion;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 5: {
                BooleanCallback booleanCallback = (BooleanCallback) this.target;
                int defaultIndex = ChangeEmailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 6: {
                BooleanCallback booleanCallback = (BooleanCallback) this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 7: {
                BooleanCallback booleanCallback = (BooleanCallback) this.target;
                int defaultIndex = ResetPwdFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 8: {
                BooleanCallback booleanCallback = (BooleanCallback) this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 9: {
                BooleanCallback booleanCallback = (BooleanCallback) this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 10: {
                BooleanCallback booleanCallback = (BooleanCallback) this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 11: {
                BooleanCallback booleanCallback = (BooleanCallback) this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            case 12: {
                BooleanCallback booleanCallback = (BooleanCallback) this.target;
                Intrinsics.checkNotNullParameter(booleanCallback, "$tmp0");
                booleanCallback.invoke(obj);
                return;
            }
            // Reached for any type outside 0 to 12, including negative values such as -1.
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int defaultIndex = SettingsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // getActivity returns null when the fragment is not attached to an activity. In
                // that case the back press is skipped, but the login screen is still started.
                ComponentActivity activity = settingsFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                LoginActivity.Companion companion = LoginActivity.Companion;
                // requireContext throws IllegalStateException if the fragment has no context. This
                // path therefore needs an attached fragment, even though the back press above
                // tolerates a detached one.
                Context requireContext = settingsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The emitted value is ignored on this path, and only its arrival triggers the
                // navigation.
                companion.start(requireContext);
                return;
            }
        }
    }
}
