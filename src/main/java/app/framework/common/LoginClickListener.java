/*
 * Click handler for an action dialog button that tries to open the dialog's link through a
 * LoginChecker, tagging the request with the source "popup". If navigation is refused, it opens
 * the login screen and leaves the dialog showing; if navigation succeeds, the dialog is dismissed.
 * In both cases the click is then recorded with the analytics auto-track helper.
 */
package app.framework.common;

import android.content.Context;
import android.view.View;

import domain.ActionDialogData;
import app.framework.common.ui.login.LoginActivity;
import app.framework.common.view.actiondialog.ActionDialog;
import navigation.LoginChecker;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class LoginClickListener implements View.OnClickListener {

    public final ActionDialogDelegateFragment fragment;
    public final ActionDialogData detail;
    public final ActionDialog dialog;

    public LoginClickListener(ActionDialogDelegateFragment fragment, ActionDialogData detail, ActionDialog dialog) {
        this.fragment = fragment;
        this.detail = detail;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ActionDialogDelegateFragment this$0 = this.fragment;
        ActionDialogData detail = this.detail;
        ActionDialog actionDialog = this.dialog;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(detail, "$detail");
        LoginChecker checker = new LoginChecker();
        // requireContext throws IllegalStateException if the fragment is no longer attached, so
        // the click must arrive while the fragment is attached.
        Context context = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A false result starts LoginActivity and leaves the dialog open; only a true result
        // dismisses it.
        boolean s = checker.navigate(context, detail.getLink(), "popup");
        if (!s) {
            Context context1 = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
            LoginActivity.Companion.start(context1);
        } else {
            actionDialog.dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
